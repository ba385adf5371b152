/*
 * Set step view offering an optional right-hand side and an optional table of rows.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateSetStep extends PsiElement {

    @Nullable
    KarateSetRhs getSetRhs();

    @Nullable
    KarateTableRows getTableRows();

}
