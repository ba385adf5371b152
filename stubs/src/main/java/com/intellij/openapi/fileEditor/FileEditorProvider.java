// Stand-in for the IntelliJ Platform's FileEditorProvider (the fileEditorProvider extension).
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface FileEditorProvider {
    boolean accept(@NotNull Project project, @NotNull VirtualFile file);

    @NotNull FileEditor createEditor(@NotNull Project project, @NotNull VirtualFile file);

    @NotNull String getEditorTypeId();

    @NotNull FileEditorPolicy getPolicy();
}
