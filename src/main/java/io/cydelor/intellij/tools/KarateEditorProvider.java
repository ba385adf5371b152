/*
 * Supplies the editor for Karate files. It accepts only files of KarateFileType, builds a standard
 * text editor, looks up the PSI file for that editor's document, and pairs the text editor with a
 * KarateEditor preview. The HIDE_DEFAULT_EDITOR policy makes this combined editor replace the
 * platform's plain text editor. Being DumbAware, it is offered while indexing is in progress too.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

import io.cydelor.intellij.lang.KarateFileType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class KarateEditorProvider implements FileEditorProvider, DumbAware {
    
    private static final Key<String> KARATE_EDITOR_TYPE = Key.create("karate-editor-type");    

    @Override
    public boolean accept(@NotNull Project project, @NotNull VirtualFile file) {
        return KarateFileType.INSTANCE.equals(file.getFileType());
    }

    @Override
    public @NotNull FileEditor createEditor(@NotNull Project project, @NotNull VirtualFile file) {
        // The cast relies on the text editor provider returning a TextEditor.
        TextEditor first = (TextEditor) TextEditorProvider.getInstance().createEditor(project, file);        
        Document document = first.getEditor().getDocument();
        // Resolves the PSI file through the text editor's document rather than directly from the
        // virtual file, so the preview works on the document the editor shows.
        PsiFile psiFile = PsiDocumentManager.getInstance(project).getPsiFile(document);       
        KarateEditor second = new KarateEditor(psiFile);        
        return new KarateEditorWithPreview(first, second);
    }

    @Override
    public @NonNls @NotNull String getEditorTypeId() {
        // The platform uses this id to identify and persist the editor type, so it must stay
        // unique among editor providers.
        return "karate";
    }

    @Override
    public @NotNull FileEditorPolicy getPolicy() {
        return FileEditorPolicy.HIDE_DEFAULT_EDITOR;
    }
    
}
