/*
 * Declares a typeof expression whose operand may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateTypeofExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();
}
