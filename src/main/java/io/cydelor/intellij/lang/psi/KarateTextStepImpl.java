/*
 * Wraps a parsed text-step node as a PSI element, sends Karate visitors to their text-step
 * callback, and exposes an optional doc-string child.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateTextStepImpl extends ASTWrapperPsiElement implements KarateTextStep {

    public KarateTextStepImpl(@NotNull final ASTNode node) {
        super(node);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitTextStep(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Karate visitors get the typed callback; any other visitor falls back to the base class's
        // generic element handling.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateDocString getDocString() {
        // Returns the first direct doc-string child, or null when the step has none.
        return findChildByClass(KarateDocString.class);
    }

}
