/*
 * Marker PSI type with no members beyond those of PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KaratePart extends PsiElement {

}
