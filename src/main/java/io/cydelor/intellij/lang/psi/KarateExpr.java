/*
 * Marker supertype, so expression nodes can be found as children by one type.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

public interface KarateExpr extends PsiElement {}
