/*
 * Typed view of a new-expression, whose single operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateNewExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
