/*
 * Gives a while node's condition expression and body statement, both declared never null.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface KarateWhileStatement extends PsiElement {

    @NotNull
    public KarateExpr getExpr();

    @NotNull
    public KarateStatement getStatement();

}
