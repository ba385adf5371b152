/*
 * Right-hand side of a set step, exposing an optional doc string and an optional expression as its
 * value.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateSetRhs extends PsiElement {

    @Nullable
    KarateDocString getDocString();

    @Nullable
    KarateExprRhs getExprRhs();

}
