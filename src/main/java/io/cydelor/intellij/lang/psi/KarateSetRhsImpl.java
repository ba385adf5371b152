/*
 * Backs the set-step right-hand side with a parse-tree node. Each getter returns the first direct
 * child of the requested type, or null, and accept routes Karate visitors to visitSetRhs.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateSetRhsImpl extends ASTWrapperPsiElement implements KarateSetRhs {

    public KarateSetRhsImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitSetRhs(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateDocString getDocString() {
        // Null when no doc-string child is present, so callers handling the value should also try
        // getExprRhs.
        return findChildByClass(KarateDocString.class);
    }

    @Override
    @Nullable
    public KarateExprRhs getExprRhs() {
        return findChildByClass(KarateExprRhs.class);
    }

}
