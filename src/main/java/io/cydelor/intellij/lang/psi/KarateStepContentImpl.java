/*
 * Implements step content over its parse-tree node. Each of the eleven kind getters scans direct
 * children for the first element of the requested interface and returns null when there is none.
 * accept sends Karate visitors to visitStepContent and any other visitor to the inherited
 * behaviour.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateStepContentImpl extends ASTWrapperPsiElement implements KarateStepContent {

    public KarateStepContentImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitStepContent(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Without this override, a Karate visitor passed as a plain PsiElementVisitor would never
        // reach visitStepContent.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateAssignStep getAssignStep() {
        // Returns the first direct child implementing KarateAssignStep; deeper descendants are not
        // searched.
        return findChildByClass(KarateAssignStep.class);
    }

    @Override
    @Nullable
    public KarateCallStep getCallStep() {
        return findChildByClass(KarateCallStep.class);
    }

    @Override
    @Nullable
    public KarateCommandStep getCommandStep() {
        return findChildByClass(KarateCommandStep.class);
    }

    @Override
    @Nullable
    public KarateEvalStep getEvalStep() {
        return findChildByClass(KarateEvalStep.class);
    }

    @Override
    @Nullable
    public KarateMatchStep getMatchStep() {
        return findChildByClass(KarateMatchStep.class);
    }

    @Override
    @Nullable
    public KarateMethodStep getMethodStep() {
        return findChildByClass(KarateMethodStep.class);
    }

    @Override
    @Nullable
    public KarateRemoveStep getRemoveStep() {
        return findChildByClass(KarateRemoveStep.class);
    }

    @Override
    @Nullable
    public KarateReplaceStep getReplaceStep() {
        return findChildByClass(KarateReplaceStep.class);
    }

    @Override
    @Nullable
    public KarateSetStep getSetStep() {
        // Null when the content holds no set-step child; when one is present, its right-hand side
        // and rows are read from the returned KarateSetStep.
        return findChildByClass(KarateSetStep.class);
    }

    @Override
    @Nullable
    public KarateTableStep getTableStep() {
        return findChildByClass(KarateTableStep.class);
    }

    @Override
    @Nullable
    public KarateTextStep getTextStep() {
        return findChildByClass(KarateTextStep.class);
    }

}
