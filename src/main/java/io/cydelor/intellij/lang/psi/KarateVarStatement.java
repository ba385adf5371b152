/*
 * Declares a var statement whose expression child may be absent.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateVarStatement extends PsiElement {

    @Nullable
    KarateExpr getExpr();
}
