/*
 * Expression subtype for division; declares no methods of its own.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateDivExpr extends KarateExpr {
}
