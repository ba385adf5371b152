/*
 * Wraps a PSI file as an IntelliJ file editor whose whole UI is a KarateEditorPanel built once in
 * the constructor. The editor always reports itself as unmodified and valid. It keeps no state
 * beyond the file and the panel, and ignores state restoration and property listeners, so it only
 * displays content derived from the file.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateEditor extends UserDataHolderBase implements FileEditor, Disposable {
     
    /**
     * Serves as both the displayed component and the focus target, and lives as long as this
     * editor.
     */
    final KarateEditorPanel panel;
    final PsiFile file;

    public KarateEditor(PsiFile file) {
        this.file = file;
        panel = new KarateEditorPanel(file);
    }

    @NotNull
    @Override
    public VirtualFile getFile() {
        // Resolves the virtual file from the PSI file on every call instead of caching it in a
        // field.
        return file.getVirtualFile();
    }

    @Override
    public @Nullable FileEditorLocation getCurrentLocation() {
        // Returns null because the panel has no caret or position that navigation history could
        // restore.
        return null;
    }

    @Override
    public @NotNull JComponent getComponent() {
        return panel;
    }

    @Override
    public @Nullable JComponent getPreferredFocusedComponent() {
        return panel;
    }

    @Override
    public @Nls(capitalization = Nls.Capitalization.Title) @NotNull String getName() {
        return "Xplorer";
    }

    @Override
    public void setState(@NotNull FileEditorState fileEditorState) {

    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void addPropertyChangeListener(@NotNull PropertyChangeListener propertyChangeListener) {

    }

    @Override
    public void removePropertyChangeListener(@NotNull PropertyChangeListener propertyChangeListener) {

    }

    @Override
    public void dispose() {
    }
}
