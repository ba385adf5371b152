/*
 * PSI node for an arrow function's argument list, wrapping its AST node and routing visitors to
 * visitArrowFunctionArgs when they are KarateVisitor instances.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateArrowFunctionArgsImpl extends ASTWrapperPsiElement implements KarateArrowFunctionArgs {

    public KarateArrowFunctionArgsImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitArrowFunctionArgs(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Other visitor kinds fall back to the platform default so generic tree walks keep
        // working.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}
