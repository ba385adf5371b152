/*
 * Expression subtype for arrow functions; declares no methods of its own.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateArrowFunctionExpr extends KarateExpr {
}
