/*
 * Declares an expression node with an optional nested expression that may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateRefExpr extends KarateExpr {

    @Nullable KarateExpr getExpr();

}
