// Stand-in for the IntelliJ Platform's PsiDocumentManager: documents of PSI files, and commits that parse a
// changed document again.
package com.intellij.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDocumentManager {
    private final Project project;

    private PsiDocumentManager(Project project) {
        this.project = project;
    }

    /**
     * A new manager on each call, unlike the platform's one per project; it holds only the
     * project, so instances behave alike.
     */
    public static PsiDocumentManager getInstance(Project project) {
        return new PsiDocumentManager(project);
    }

    public Document getDocument(PsiFile file) {
        return file.getViewProvider().getDocument();
    }

    public PsiFile getPsiFile(Document document) {
        for (PsiFile file : PsiManager.getInstance(project).getCachedFiles()) {
            if (file.getViewProvider().getDocument() == document) {
                return file;
            }
        }
        VirtualFile file = FileDocumentManager.getInstance().getFile(document);
        return file == null ? null : PsiManager.getInstance(project).findFile(file);
    }

    public void commitDocument(Document document) {
        for (PsiFile file : PsiManager.getInstance(project).getCachedFiles()) {
            if (file instanceof PsiFileBase base && file.getViewProvider().getDocument() == document) {
                base.documentCommitted();
            }
        }
    }

    public void commitAllDocuments() {
        for (PsiFile file : PsiManager.getInstance(project).getCachedFiles()) {
            if (file instanceof PsiFileBase base) {
                base.documentCommitted();
            }
        }
    }
}
