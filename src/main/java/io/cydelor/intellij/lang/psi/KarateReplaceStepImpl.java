/*
 * Backs the replace-step node on ASTWrapperPsiElement. A KarateVisitor is routed to
 * visitReplaceStep and other visitors to the default accept. Its two accessors each look up one
 * kind of direct child independently.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateReplaceStepImpl extends ASTWrapperPsiElement implements KarateReplaceStep {

    public KarateReplaceStepImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitReplaceStep(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Returns the first direct KarateExpr child, or null. Only direct children are searched,
        // so expressions nested inside the table rows are not returned here.
        return findChildByClass(KarateExpr.class);
    }

    @Override
    @Nullable
    public KarateTableRows getTableRows() {
        // This lookup runs separately from getExpr, so one step can return non-null from both
        // accessors, or null from both.
        return findChildByClass(KarateTableRows.class);
    }

}
