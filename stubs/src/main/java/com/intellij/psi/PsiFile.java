// Stand-in for the IntelliJ Platform's PsiFile.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface PsiFile extends PsiElement {
    PsiFile[] EMPTY_ARRAY = new PsiFile[0];

    @NotNull String getName();

    VirtualFile getVirtualFile();

    @NotNull FileViewProvider getViewProvider();

    @NotNull FileType getFileType();

    @Override
    PsiDirectory getParent();

    default PsiDirectory getContainingDirectory() {
        return getParent();
    }

    /**
     * Always the file itself in this stub; in the platform a copy of a file gives the file it was
     * copied from.
     */
    default @NotNull PsiFile getOriginalFile() {
        return this;
    }

    @Override
    default PsiFile getContainingFile() {
        return this;
    }
}
