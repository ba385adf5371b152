/*
 * Expression subtype for assignments; declares no methods of its own.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateAssignExpr extends KarateExpr {
}
