/*
 * Opens files of the spec file type in SpecEditor instead of the platform's text editor. accept
 * matches by file type, createEditor builds one editor per project and file, and DumbAware lets
 * this run during indexing.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SpecEditorProvider implements FileEditorProvider, DumbAware {

    @Override
    public boolean accept(@NotNull Project project, @NotNull VirtualFile file) {
        return SpecFileType.INSTANCE.equals(file.getFileType());
    }
    
    @Override
    public @NotNull FileEditor createEditor(@NotNull Project project, @NotNull VirtualFile file) {
        return new SpecEditor(project, file);
    }

    @Override
    public @NonNls @NotNull String getEditorTypeId() {
        return "karate-spec";
    }

    @Override
    public @NotNull FileEditorPolicy getPolicy() {
        // HIDE_DEFAULT_EDITOR keeps the default text editor tab from being shown next to
        // SpecEditor.
        return FileEditorPolicy.HIDE_DEFAULT_EDITOR;
    }

   
}
