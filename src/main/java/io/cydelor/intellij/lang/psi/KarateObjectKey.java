/*
 * Key part of an object property, with no accessors of its own.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateObjectKey extends PsiElement {

}
