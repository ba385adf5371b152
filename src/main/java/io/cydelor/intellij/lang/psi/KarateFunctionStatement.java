/*
 * Contract for a function statement node: a required body block plus a list of child expressions,
 * which may be empty.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateFunctionStatement extends PsiElement {

  @NotNull
  KarateBlock getBlock();

  @NotNull
  List<KarateExpr> getExprList();

}
