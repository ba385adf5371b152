/*
 * Wraps a parsed throw-statement node, sends Karate visitors to their throw callback, and exposes
 * the thrown expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateThrowStatementImpl extends ASTWrapperPsiElement implements KarateThrowStatement {

    public KarateThrowStatementImpl(@NotNull final ASTNode node) {
        super(node);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitThrowStatement(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // The instanceof check keeps generic platform visitors working while Karate visitors reach
        // the typed method.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public KarateExpr getExpr() {
        // The first expression child is treated as required, so callers need no null check.
        return findNotNullChildByClass(KarateExpr.class);
    }

}
