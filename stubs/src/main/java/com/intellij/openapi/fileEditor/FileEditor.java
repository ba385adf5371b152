// Stand-in for the IntelliJ Platform's FileEditor: a component that shows a file.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileEditor extends UserDataHolder, Disposable {
    @NotNull JComponent getComponent();

    @Nullable JComponent getPreferredFocusedComponent();

    @NotNull String getName();

    default VirtualFile getFile() {
        return null;
    }

    default @Nullable FileEditorLocation getCurrentLocation() {
        return null;
    }

    default void setState(@NotNull FileEditorState state) {
    }

    default boolean isModified() {
        return false;
    }

    default boolean isValid() {
        return true;
    }

    default void addPropertyChangeListener(@NotNull PropertyChangeListener listener) {
    }

    default void removePropertyChangeListener(@NotNull PropertyChangeListener listener) {
    }

    @Override
    default void dispose() {
    }
}
