/*
 * Declares a step node that adds no child accessors beyond PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateRemoveStep extends PsiElement {

}
