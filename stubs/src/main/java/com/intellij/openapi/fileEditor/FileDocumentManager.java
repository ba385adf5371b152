// Stand-in for the IntelliJ Platform's FileDocumentManager: one document per virtual file, saved on request.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileDocumentManager {
    private static final FileDocumentManager INSTANCE = new FileDocumentManager();
    private final Map<VirtualFile, Document> documents = new ConcurrentHashMap<>();

    public static FileDocumentManager getInstance() {
        return INSTANCE;
    }

    public Document getDocument(VirtualFile file) {
        if (file.isDirectory()) {
            return null;
        }
        return documents.computeIfAbsent(file, f -> {
            try {
                // CRLF becomes LF as in the platform, but the separator is not kept, so saving
                // writes LF.
                return new DocumentImpl(new String(f.contentsToByteArray(), StandardCharsets.UTF_8).replace("\r\n", "\n"));
            } catch (IOException e) {
                return null;
            }
        });
    }

    public VirtualFile getFile(Document document) {
        for (Map.Entry<VirtualFile, Document> e : documents.entrySet()) {
            if (e.getValue() == document) {
                return e.getKey();
            }
        }
        return null;
    }

    public void saveDocument(Document document) {
        VirtualFile file = getFile(document);
        if (file != null) {
            try {
                // Writes whether or not the text changed; the platform saves only unsaved changes.
                file.setBinaryContent(document.getText().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void saveAllDocuments() {
        documents.values().forEach(this::saveDocument);
    }
}
