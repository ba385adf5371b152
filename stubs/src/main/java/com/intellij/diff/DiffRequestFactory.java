// Stand-in for the IntelliJ Platform's DiffRequestFactory: a request over two files' document texts.
package com.intellij.diff;

import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public class DiffRequestFactory {
    private static final DiffRequestFactory INSTANCE = new DiffRequestFactory();

    public static DiffRequestFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the project and keeps only each file's document text, where the platform builds diff
     * contents.
     */
    public ContentDiffRequest createFromFiles(Project project, VirtualFile file1, VirtualFile file2) {
        FileDocumentManager documents = FileDocumentManager.getInstance();
        return new ContentDiffRequest(file1.getName() + " vs " + file2.getName(),
                List.of(file1.getPath(), file2.getPath()),
                List.of(documents.getDocument(file1).getText(), documents.getDocument(file2).getText()));
    }
}
