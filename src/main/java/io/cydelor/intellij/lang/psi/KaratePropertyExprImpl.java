/*
 * Backs the property-expression node. A KarateVisitor is dispatched to visitPropertyExpr and any
 * other visitor falls through to the inherited accept. Its parts are read as a flat list of the
 * node's direct child expressions.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KaratePropertyExprImpl extends KarateExprImpl implements KaratePropertyExpr {

    public KaratePropertyExprImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    @Override
    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitPropertyExpr(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<KarateExpr> getExprList() {
        // Returns direct KarateExpr children in source order. Grandchildren are not included, and
        // the result is an empty list rather than null when nothing matches.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
    }

}
