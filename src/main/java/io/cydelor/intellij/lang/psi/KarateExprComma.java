/*
 * A comma-separated expression node that exposes its operand expressions as an ordered list.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateExprComma extends PsiElement {

  @NotNull
  List<KarateExpr> getExprList();

}
