/*
 * Marker type for XML path elements, adding nothing to PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateXmlPath extends PsiElement {

}
