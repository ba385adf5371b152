/*
 * Contract for an if statement node: one required expression and a possibly empty list of child
 * statements.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateIfStatement extends PsiElement {

  @NotNull
  KarateExpr getExpr();

  @NotNull
  List<KarateStatement> getStatementList();

}
