/*
 * Contract for a minus expression node that exposes its child expressions as a list.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateMinusExpr extends KarateExpr {

  @NotNull
  List<KarateExpr> getExprList();

}
