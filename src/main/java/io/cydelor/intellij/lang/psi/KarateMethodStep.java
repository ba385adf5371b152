/*
 * Marker contract for a method step node with no accessors beyond PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateMethodStep extends PsiElement {
}
