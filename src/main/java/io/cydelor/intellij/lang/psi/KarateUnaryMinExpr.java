/*
 * Declares a unary-minus expression whose operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateUnaryMinExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
