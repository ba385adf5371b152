/*
 * Multiplication node in the Karate syntax tree: it wraps a parsed AST node, sends Karate visitors
 * to visitMulExpr and returns its operand expressions.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateMulExprImpl extends KarateExprImpl implements KarateMulExpr {

    public KarateMulExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitMulExpr(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // The cast is guarded, so a plain PsiElementVisitor still works through the superclass.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public List<KarateExpr> getExprList() {
        // The list can be empty if the node has no expression children.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
    }

}
