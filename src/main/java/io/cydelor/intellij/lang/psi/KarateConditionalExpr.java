/*
 * Expression subtype for conditional expressions; declares no methods.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateConditionalExpr extends KarateExpr {
}
