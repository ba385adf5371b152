/*
 * Division expression node reusing KarateExprImpl and dispatching to visitDivExpr.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateDivExprImpl extends KarateExprImpl implements KarateDivExpr {

    public KarateDivExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Overrides the parent's typed accept so visitors see the division case on its own.
     */
    @Override
    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitDivExpr(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
