// Stand-in for the IntelliJ Platform's CompletionParameters: where completion was asked for.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class CompletionParameters {
    private final PsiElement position;
    private final PsiFile originalFile;
    private final CompletionType completionType;
    private final int offset;

    /**
     * Takes any given position, while in the platform the position lies in a copy of the file with
     * a dummy identifier inserted.
     */
    public CompletionParameters(@NotNull PsiElement position, @NotNull PsiFile originalFile, @NotNull CompletionType completionType, int offset) {
        this.position = position;
        this.originalFile = originalFile;
        this.completionType = completionType;
        this.offset = offset;
    }

    /**
     * The leaf at the caret.
     */
    public @NotNull PsiElement getPosition() {
        return position;
    }

    public @NotNull PsiFile getOriginalFile() {
        return originalFile;
    }

    public @NotNull CompletionType getCompletionType() {
        return completionType;
    }

    public int getOffset() {
        return offset;
    }
}
