/*
 * Typed view of a multiplication expression, which exposes its operands as a list.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateMulExpr extends KarateExpr {

    @NotNull
    List<KarateExpr> getExprList();

}
