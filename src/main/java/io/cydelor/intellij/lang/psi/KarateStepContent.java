/*
 * Body of a step, with one nullable getter for each step kind: assign, call, command, eval, match,
 * method, remove, replace, set, table and text. Which kind applies is found by checking for a
 * non-null result.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateStepContent extends PsiElement {

    @Nullable
    KarateAssignStep getAssignStep();

    @Nullable
    KarateCallStep getCallStep();

    @Nullable
    KarateCommandStep getCommandStep();

    @Nullable
    KarateEvalStep getEvalStep();

    @Nullable
    KarateMatchStep getMatchStep();

    @Nullable
    KarateMethodStep getMethodStep();

    @Nullable
    KarateRemoveStep getRemoveStep();

    @Nullable
    KarateReplaceStep getReplaceStep();

    @Nullable
    KarateSetStep getSetStep();

    @Nullable
    KarateTableStep getTableStep();

    @Nullable
    KarateTextStep getTextStep();

}
