// Stand-in for the IntelliJ Platform's PsiFileFactory: files parsed from text held in memory.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

public class PsiFileFactory {
    private final Project project;

    private PsiFileFactory(Project project) {
        this.project = project;
    }

    public static PsiFileFactory getInstance(Project project) {
        return new PsiFileFactory(project);
    }

    /**
     * The modification stamp and the event flag are ignored in this stub; the platform uses them
     * for the file's stamp and for whether it counts as physical.
     */
    public PsiFile createFileFromText(String name, FileType fileType, CharSequence text, long modificationStamp, boolean eventSystemEnabled) {
        return createFileFromText(name, fileType, text);
    }

    public PsiFile createFileFromText(String name, FileType fileType, CharSequence text) {
        FileViewProvider viewProvider = new FileViewProvider(PsiManager.getInstance(project), new LightVirtualFile(name, fileType, text));
        return PsiManager.createFile(viewProvider, fileType);
    }
}
