/*
 * Step node exposing an optional delete statement, expression or if statement as its direct parts.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateStepJs extends PsiElement {

    @Nullable
    KarateDeleteStatement getDeleteStatement();

    @Nullable
    KarateExpr getExpr();

    @Nullable
    KarateIfStatement getIfStatement();

}
