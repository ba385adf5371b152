/*
 * Subtraction node in the Karate syntax tree: it wraps a parsed AST node, sends Karate visitors to
 * visitMinusExpr and lists its operand expressions.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateMinusExprImpl extends KarateExprImpl implements KarateMinusExpr {
    public KarateMinusExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitMinusExpr(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Karate visitors get the typed callback, and any other visitor falls back to generic
        // element handling.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<KarateExpr> getExprList() {
        // Only direct children count, in source order.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
    }
}
