// Stand-in for the IntelliJ Platform's PsiElementVisitor.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

public abstract class PsiElementVisitor {
    public void visitElement(@NotNull PsiElement element) {
    }

    public void visitFile(@NotNull PsiFile file) {
        visitElement(file);
    }
}
