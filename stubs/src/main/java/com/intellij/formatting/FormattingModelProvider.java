// Stand-in for the IntelliJ Platform's FormattingModelProvider.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public class FormattingModelProvider {
    public static @NotNull FormattingModel createFormattingModelForPsiFile(@NotNull PsiFile file, @NotNull Block rootBlock, @NotNull CodeStyleSettings settings) {
        return new FormattingModel(file, rootBlock, settings);
    }
}
