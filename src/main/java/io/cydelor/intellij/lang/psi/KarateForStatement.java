/*
 * A for-loop node with expression parts, a required body statement and an optional variable
 * statement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KarateForStatement extends PsiElement {

  @NotNull
  List<KarateExpr> getExprList();

  @NotNull
  KarateStatement getStatement();

  @Nullable
  KarateVarStatement getVarStatement();

}
