/*
 * Declares an expression node that exposes its operands as a list of child expressions.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KaratePlusExpr extends KarateExpr {

    @NotNull List<KarateExpr> getExprList();

}
