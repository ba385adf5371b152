/*
 * Wraps a parsed var-statement node as a PSI element, sends Karate visitors to the var-statement
 * callback, and exposes an optional expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateVarStatementImpl extends ASTWrapperPsiElement implements KarateVarStatement {

    public KarateVarStatementImpl(@NotNull final ASTNode node) {
        super(node);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitVarStatement(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // The instanceof check keeps generic platform visitors working while Karate visitors reach
        // the typed method.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Returns the first direct expression child, or null when the statement holds none, so
        // callers must check for null.
        return findChildByClass(KarateExpr.class);
    }
}
