/*
 * Expression subtype for ternary expressions; declares no methods.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateTernaryExpr extends KarateExpr {
}
