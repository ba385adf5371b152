/*
 * Backs the plus-expression node of the PSI tree. A KarateVisitor is dispatched to visitPlusExpr
 * and any other visitor takes the inherited accept. Its operands are read from the node's own
 * child expressions.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KaratePlusExprImpl extends KarateExprImpl implements KaratePlusExpr {

    public KaratePlusExprImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    @Override
    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitPlusExpr(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<KarateExpr> getExprList() {
        // Collects only direct children that are KarateExpr, in source order. Deeper nested
        // expressions are not flattened in, and the result is an empty list, not null, when there
        // are none.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
    }

}
