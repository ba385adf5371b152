// Stand-in for the IntelliJ Platform's Editor: a document with a caret.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Editor {
    @NotNull Document getDocument();

    @NotNull CaretModel getCaretModel();

    @Nullable Project getProject();
}
