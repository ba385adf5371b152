/*
 * Backs the single-operand expression node. A KarateVisitor goes to visitPostMinExpr and other
 * visitors use the inherited accept. The operand is fetched from the node's children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KaratePostMinExprImpl extends KarateExprImpl implements KaratePostMinExpr {

    public KaratePostMinExprImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    @Override
    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitPostMinExpr(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public KarateExpr getExpr() {
        // Takes the first direct KarateExpr child. The NotNull lookup treats a missing operand as
        // an error instead of returning null.
        return findNotNullChildByClass(KarateExpr.class);
    }

}
