// Stand-in for the IntelliJ Platform's Annotator (the annotator extension), called for each element of a file.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface Annotator {
    void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder);
}
