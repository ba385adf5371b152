// Stand-in for the IntelliJ Platform's FormattingModel: a file's root block and the code style to apply.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public class FormattingModel {
    private final PsiFile file;
    private final Block rootBlock;
    private final CodeStyleSettings settings;

    FormattingModel(PsiFile file, Block rootBlock, CodeStyleSettings settings) {
        this.file = file;
        this.rootBlock = rootBlock;
        this.settings = settings;
    }

    public @NotNull PsiFile getFile() {
        return file;
    }

    public @NotNull Block getRootBlock() {
        return rootBlock;
    }

    public @NotNull CodeStyleSettings getSettings() {
        return settings;
    }
}
