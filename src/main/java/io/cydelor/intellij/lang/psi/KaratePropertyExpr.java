/*
 * Declares an expression node whose parts are exposed as an ordered list of child expressions.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KaratePropertyExpr extends KarateExpr {

    @NotNull List<KarateExpr> getExprList();

}
