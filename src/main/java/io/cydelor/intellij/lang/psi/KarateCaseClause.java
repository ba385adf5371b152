/*
 * PSI type for a case clause; adds nothing beyond PsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateCaseClause extends PsiElement {
}
