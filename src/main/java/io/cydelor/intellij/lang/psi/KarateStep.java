/*
 * A scenario step node with an optional step-content child and an optional StepJs child.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateStep extends PsiElement {

    @Nullable
    KarateStepContent getStepContent();

    @Nullable
    KarateStepJs getStepJs();

}
