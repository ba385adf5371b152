// Stand-in for the IntelliJ Platform's PsiDirectory.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface PsiDirectory extends PsiElement {
    @NotNull VirtualFile getVirtualFile();

    @NotNull String getName();

    PsiDirectory getParentDirectory();

    PsiFile findFile(@NotNull String name);

    @NotNull PsiFile createFile(@NotNull String name);

    PsiFile @NotNull [] getFiles();
}
