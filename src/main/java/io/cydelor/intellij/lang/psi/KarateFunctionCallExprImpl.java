/*
 * PSI element for a function call expression. It wraps an AST node, sends Karate visitors to
 * visitFunctionCallExpr and reads the called expression and the call arguments from its direct
 * children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.KarateReferenceMixin;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateFunctionCallExprImpl extends KarateReferenceMixin implements KarateFunctionCallExpr {

    public KarateFunctionCallExprImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitFunctionCallExpr(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Visitors that are not KarateVisitor fall back to the base class dispatch, so generic
        // tree walkers still reach this node.
        if (visitor instanceof KarateVisitor) {
            accept((KarateVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    @NotNull
    public KarateExpr getExpr() {
        // Returns the first direct KarateExpr child; findNotNullChildByClass fails rather than
        // returning null when there is none.
        return findNotNullChildByClass(KarateExpr.class);
    }

    @Override
    @NotNull
    public List<KarateFunctionCallArg> getFunctionCallArgList() {
        // Collects only direct children, in source order; a call without arguments yields an empty
        // list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateFunctionCallArg.class);
    }

}
