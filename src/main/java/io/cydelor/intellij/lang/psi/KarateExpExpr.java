/*
 * Expression whose operands come back as a non-null list of KarateExpr.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateExpExpr extends KarateExpr {

    @NotNull
    List<KarateExpr> getExprList();

}
