/*
 * PSI node for a description; its only behaviour is routing KarateVisitor instances to
 * visitDescription.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateDescriptionImpl extends ASTWrapperPsiElement implements KarateDescription {

    public KarateDescriptionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitDescription(this);
    }

    /**
     * Other visitors fall back to the inherited accept, so generic walks still work.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
