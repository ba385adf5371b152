// Stand-in for the IntelliJ Platform's FileViewProvider: a virtual file, its document and its one PSI file.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class FileViewProvider {
    private final PsiManager manager;
    private final VirtualFile virtualFile;

    public FileViewProvider(@NotNull PsiManager manager, @NotNull VirtualFile virtualFile) {
        this.manager = manager;
        this.virtualFile = virtualFile;
    }

    public @NotNull PsiManager getManager() {
        return manager;
    }

    public @NotNull VirtualFile getVirtualFile() {
        return virtualFile;
    }

    public Document getDocument() {
        return FileDocumentManager.getInstance().getDocument(virtualFile);
    }

    /**
     * Reads only through the document; the platform also reads files that have none.
     */
    public @NotNull CharSequence getContents() {
        return getDocument().getCharsSequence();
    }
}
