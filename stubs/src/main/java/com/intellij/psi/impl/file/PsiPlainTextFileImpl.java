// Stand-in for the IntelliJ Platform's plain text file: a file of no registered language, one text leaf.
package com.intellij.psi.impl.file;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class PsiPlainTextFileImpl extends PsiElementBase implements PsiFile {
    private static final IElementType PLAIN_TEXT_FILE = new IElementType("PLAIN_TEXT_FILE", null);
    private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", null);

    private final FileViewProvider viewProvider;

    public PsiPlainTextFileImpl(FileViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public ASTNode getNode() {
        FileElement root = new FileElement(PLAIN_TEXT_FILE, null);
        root.rawAddChild(new LeafPsiElement(PLAIN_TEXT, viewProvider.getContents()));
        root.setPsi(this);
        return root;
    }

    @Override
    public @NotNull Project getProject() {
        return viewProvider.getManager().getProject();
    }

    @Override
    public @NotNull String getName() {
        return viewProvider.getVirtualFile().getName();
    }

    @Override
    public VirtualFile getVirtualFile() {
        return viewProvider.getVirtualFile();
    }

    @Override
    public @NotNull FileViewProvider getViewProvider() {
        return viewProvider;
    }

    @Override
    public @NotNull FileType getFileType() {
        return viewProvider.getVirtualFile().getFileType();
    }

    @Override
    public PsiDirectory getParent() {
        VirtualFile parent = getVirtualFile().getParent();
        return parent == null ? null : viewProvider.getManager().findDirectory(parent);
    }
}
