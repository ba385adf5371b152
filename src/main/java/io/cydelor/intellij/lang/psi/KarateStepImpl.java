/*
 * Wraps a step's parse node. getStepContent and getStepJs each return the first direct child of
 * that type or null, so a caller checks both to learn the step's form.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateStepImpl extends ASTWrapperPsiElement implements KarateStep {

    public KarateStepImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitStep(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Karate visitors are dispatched to visitStep; other visitors fall back to the superclass
        // accept.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateStepContent getStepContent() {
        return findChildByClass(KarateStepContent.class);
    }

    @Override
    @Nullable
    public KarateStepJs getStepJs() {
        return findChildByClass(KarateStepJs.class);
    }

}
