/*
 * Key and value pair of an object literal, both of which are required.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface KarateObjectProperty extends PsiElement {

    @NotNull
    KarateExpr getExpr();

    @NotNull
    KarateObjectKey getObjectKey();

}
