/*
 * Parenthesised-expression node in the Karate syntax tree: it wraps a parsed AST node, sends
 * Karate visitors to visitParenExpr and returns the enclosed expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateParenExprImpl extends KarateExprImpl implements KarateParenExpr {

    public KarateParenExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitParenExpr(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-Karate visitors are handled by the superclass.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @Nullable
    public KarateExpr getExpr() {
        // Returns the first direct expression child, or null for empty parentheses.
        return findChildByClass(KarateExpr.class);
    }

}
