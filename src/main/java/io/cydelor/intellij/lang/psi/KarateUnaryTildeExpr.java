/*
 * Declares a unary-tilde expression whose operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateUnaryTildeExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
