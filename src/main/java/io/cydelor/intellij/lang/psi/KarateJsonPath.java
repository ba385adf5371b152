/*
 * Marker contract for a JSON path node; it adds no accessors beyond PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateJsonPath extends PsiElement {
}
