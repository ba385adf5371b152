/*
 * Marker type for XML elements in the PSI tree, adding nothing to PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateXml extends PsiElement {

}
