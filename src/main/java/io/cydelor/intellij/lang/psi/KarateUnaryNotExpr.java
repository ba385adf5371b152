/*
 * Declares a unary-not expression whose operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateUnaryNotExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
