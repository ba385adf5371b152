/*
 * Typed view of a parenthesised expression, whose inner expression may be absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateParenExpr extends KarateExpr {

    @Nullable
    KarateExpr getExpr();

}
