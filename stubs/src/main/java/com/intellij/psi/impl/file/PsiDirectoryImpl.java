// Stand-in for the IntelliJ Platform's PsiDirectoryImpl: a folder of the project.
package com.intellij.psi.impl.file;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.util.IncorrectOperationException;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PsiDirectoryImpl extends PsiElementBase implements PsiDirectory {
    private final PsiManager manager;
    private final VirtualFile file;

    public PsiDirectoryImpl(PsiManager manager, VirtualFile file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public ASTNode getNode() {
        return null;
    }

    @Override
    public @NotNull Project getProject() {
        return manager.getProject();
    }

    @Override
    public PsiFile getContainingFile() {
        return null;
    }

    @Override
    public @NotNull VirtualFile getVirtualFile() {
        return file;
    }

    @Override
    public @NotNull String getName() {
        return file.getName();
    }

    @Override
    public PsiDirectory getParentDirectory() {
        return file.getParent() == null ? null : manager.findDirectory(file.getParent());
    }

    @Override
    public PsiElement getParent() {
        return getParentDirectory();
    }

    @Override
    public PsiFile findFile(@NotNull String name) {
        VirtualFile child = file.findChild(name);
        return child == null ? null : manager.findFile(child);
    }

    @Override
    public @NotNull PsiFile createFile(@NotNull String name) {
        try {
            Files.createFile(file.toNioPath().resolve(name));
        } catch (IOException e) {
            throw new IncorrectOperationException(e.getMessage());
        }
        return manager.findFile(LocalFileSystem.getInstance().findFileByNioFile(file.toNioPath().resolve(name)));
    }

    @Override
    public PsiFile @NotNull [] getFiles() {
        List<PsiFile> list = new ArrayList<>();
        for (VirtualFile child : file.getChildren()) {
            PsiFile psi = manager.findFile(child);
            if (psi != null) {
                list.add(psi);
            }
        }
        return list.toArray(PsiFile.EMPTY_ARRAY);
    }

    /**
     * Only files are listed in this stub, since findFile gives null for directories; the
     * platform's directory children also include its subdirectories.
     */
    @Override
    public PsiElement @NotNull [] getChildren() {
        return getFiles();
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PsiDirectoryImpl d && d.file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "PsiDirectory:" + file.getPath();
    }
}
