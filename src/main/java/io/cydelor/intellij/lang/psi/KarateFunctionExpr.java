/*
 * Contract for a function expression node with a required body block and a list of child
 * expressions.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateFunctionExpr extends KarateExpr {

  @NotNull
  KarateBlock getBlock();

  @NotNull
  List<KarateExpr> getExprList();

}
