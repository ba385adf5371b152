/*
 * Declares a step node that may carry an expression and a table of rows, and either of them may be
 * absent.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateReplaceStep extends PsiElement {

    @Nullable KarateExpr getExpr();

    @Nullable KarateTableRows getTableRows();

}
