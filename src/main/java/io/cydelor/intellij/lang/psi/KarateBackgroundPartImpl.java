/*
 * Background section node built on KaratePartImpl, changing only the visitor callback to
 * visitBackgroundPart.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateBackgroundPartImpl extends KaratePartImpl implements KarateBackgroundPart {

    public KarateBackgroundPartImpl(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Overrides KaratePartImpl's typed accept so visitors can tell a background from other parts.
     */
    @Override
    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitBackgroundPart(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
