/*
 * Declares an expression node with exactly one operand expression, which is declared never to be
 * null.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.NotNull;

public interface KaratePostPlusExpr extends KarateExpr {

    @NotNull KarateExpr getExpr();

}
