/*
 * Declares a statement node with an optional expression child.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateReturnStatement extends PsiElement {

    @Nullable KarateExpr getExpr();

}
