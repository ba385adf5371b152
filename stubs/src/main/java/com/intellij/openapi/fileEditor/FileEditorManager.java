// Stand-in for the IntelliJ Platform's FileEditorManager: the editors open in a project (none in the start).
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nullable;

public class FileEditorManager {
    private static final FileEditorManager INSTANCE = new FileEditorManager();

    public static FileEditorManager getInstance(Project project) {
        return INSTANCE;
    }

    public @Nullable Editor getSelectedTextEditor() {
        return null;
    }
}
