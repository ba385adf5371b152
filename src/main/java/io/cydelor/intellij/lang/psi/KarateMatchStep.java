/*
 * Contract for a match step node: an optional doc string, a possibly empty list of expressions,
 * and an optional right-hand expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KarateMatchStep extends PsiElement {

  @Nullable
  KarateDocString getDocString();

  @NotNull
  List<KarateExpr> getExprList();

  @Nullable
  KarateExprRhs getExprRhs();

}
