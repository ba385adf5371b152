/*
 * One argument of a function call, wrapping a required expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface KarateFunctionCallArg extends PsiElement {

  @NotNull
  KarateExpr getExpr();

}
