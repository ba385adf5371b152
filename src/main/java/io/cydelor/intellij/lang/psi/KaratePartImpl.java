/*
 * PSI element for a part node that wraps its parser AST node and extends KarateFoldingMixin.
 * accept uses double dispatch: a KarateVisitor reaches visitPart, while any other visitor falls
 * back to the inherited generic accept.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import io.cydelor.intellij.lang.KarateFoldingMixin;

import org.jetbrains.annotations.NotNull;

public class KaratePartImpl extends KarateFoldingMixin implements KaratePart {

    public KaratePartImpl(final ASTNode astNode) {
        super(astNode);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitPart(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor karateVisitor) {
            accept(karateVisitor);
        } else {
            super.accept(visitor);
        }
    }

}
