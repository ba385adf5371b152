/*
 * A function-call expression exposing a required expression and its list of argument nodes.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateFunctionCallExpr extends KarateExpr {

  @NotNull
  KarateExpr getExpr();

  @NotNull
  List<KarateFunctionCallArg> getFunctionCallArgList();

}
