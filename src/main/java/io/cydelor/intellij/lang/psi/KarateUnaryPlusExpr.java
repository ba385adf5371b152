/*
 * Declares a unary-plus expression whose operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateUnaryPlusExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
