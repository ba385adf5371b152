/*
 * PSI node for a delete statement; a thin AST wrapper that sends KarateVisitor instances to
 * visitDeleteStatement and others to the default.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateDeleteStatementImpl extends ASTWrapperPsiElement implements KarateDeleteStatement {

    public KarateDeleteStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitDeleteStatement(this);
    }

    /**
     * Without the instanceof test the cast would fail for ordinary platform visitors.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
