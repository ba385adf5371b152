/*
 * One entry of an object literal, which always holds a property.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface KarateObjectElement extends PsiElement {

    @NotNull
    KarateObjectProperty getObjectProperty();

}
