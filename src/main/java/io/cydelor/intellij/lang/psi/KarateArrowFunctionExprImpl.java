/*
 * Arrow function expression node that inherits from KarateExprImpl and only changes which visitor
 * callback it triggers.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateArrowFunctionExprImpl extends KarateExprImpl implements KarateArrowFunctionExpr {

    public KarateArrowFunctionExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Overrides the parent's typed accept so a KarateVisitor reaches visitArrowFunctionExpr rather
     * than whatever the parent's version calls.
     */
    @Override
    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitArrowFunctionExpr(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
