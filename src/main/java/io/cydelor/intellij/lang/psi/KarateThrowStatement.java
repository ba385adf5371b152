/*
 * Declares a throw-statement element whose expression child is always present.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface KarateThrowStatement extends PsiElement {

    @NotNull
    KarateExpr getExpr();

}
