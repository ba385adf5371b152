/*
 * PSI node for a JavaScript step body that routes visitors to visitStepJs and exposes a delete
 * statement, an expression or an if statement child. The three getters search direct children for
 * the first match of their type and return null when none is present.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateStepJsImpl extends ASTWrapperPsiElement implements KarateStepJs {

    public KarateStepJsImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitStepJs(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateDeleteStatement getDeleteStatement() {
        return findChildByClass(KarateDeleteStatement.class);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Matches any child implementing KarateExpr, including its subtypes, and returns the first
        // in order.
        return findChildByClass(KarateExpr.class);
    }

    @Override
    @Nullable
    public KarateIfStatement getIfStatement() {
        return findChildByClass(KarateIfStatement.class);
    }

}
