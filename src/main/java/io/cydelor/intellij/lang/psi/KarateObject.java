/*
 * Object literal in the Karate syntax tree, seen as a list of its elements.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateObject extends PsiElement {

    @NotNull
    List<KarateObjectElement> getObjectElementList();

}
