/*
 * Reference-expression element that extends KarateReferenceMixin instead of the plain expression
 * base. A KarateVisitor is routed to visitRefExpr and other visitors to the inherited accept.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import io.cydelor.intellij.lang.KarateReferenceMixin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateRefExprImpl extends KarateReferenceMixin implements KarateRefExpr {

    public KarateRefExprImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitRefExpr(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Unlike the single-operand nodes, this uses the nullable lookup, so a reference without a
        // nested expression yields null. Callers must check the result.
        return findChildByClass(KarateExpr.class);
    }

}
