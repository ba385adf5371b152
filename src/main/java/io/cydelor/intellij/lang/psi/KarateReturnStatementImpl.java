/*
 * Backs the return-statement node on ASTWrapperPsiElement. A KarateVisitor is sent to
 * visitReturnStatement and other visitors to the default accept. The returned expression is read
 * from the node's direct children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateReturnStatementImpl extends ASTWrapperPsiElement implements KarateReturnStatement {

    public KarateReturnStatementImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitReturnStatement(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Uses the nullable lookup, so a statement with no expression child gives null rather than
        // an error. Callers must handle that case.
        return findChildByClass(KarateExpr.class);
    }

}
