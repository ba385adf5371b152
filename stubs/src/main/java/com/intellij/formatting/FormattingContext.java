// Stand-in for the IntelliJ Platform's FormattingContext: the element to format and the code style.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public final class FormattingContext {
    private final PsiElement element;
    private final CodeStyleSettings settings;

    private FormattingContext(PsiElement element, CodeStyleSettings settings) {
        this.element = element;
        this.settings = settings;
    }

    public static @NotNull FormattingContext create(@NotNull PsiElement element, @NotNull CodeStyleSettings settings) {
        return new FormattingContext(element, settings);
    }

    public @NotNull PsiElement getPsiElement() {
        return element;
    }

    public @NotNull ASTNode getNode() {
        return element.getNode();
    }

    public @NotNull PsiFile getContainingFile() {
        return element.getContainingFile();
    }

    public @NotNull CodeStyleSettings getCodeStyleSettings() {
        return settings;
    }
}
