/*
 * Wraps a parsed unary-plus node as an expression, sends Karate visitors to the unary-plus
 * callback, and exposes its operand.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateUnaryPlusExprImpl extends KarateExprImpl implements KarateUnaryPlusExpr {

    public KarateUnaryPlusExprImpl(@NotNull final ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitUnaryPlusExpr(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Karate visitors get the typed callback; other visitors use the parent expression class's
        // handling.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Returns the first direct expression child, or null when no operand child exists.
        return findChildByClass(KarateExpr.class);
    }

}
