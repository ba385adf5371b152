/*
 * Wraps an API spec file as an IntelliJ file editor whose UI is a SpecEditorPanel built in the
 * constructor from the project and the file. As far as the platform can tell, the editor is always
 * unmodified and valid. It has no location, state restoration, property listeners or disposal
 * work. The virtual file it was opened with is kept for getFile, so the editor stays tied to that
 * file.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpecEditor extends UserDataHolderBase implements FileEditor, Disposable {
    
    final VirtualFile file;
    final SpecEditorPanel panel;

    public SpecEditor(Project project, VirtualFile file) {
        this.file = file;
        panel = new SpecEditorPanel(project, file);
                
    }

    @NotNull
    @Override
    public VirtualFile getFile() {
        return file;
    }

    @Override
    public @Nullable FileEditorLocation getCurrentLocation() {
        return null;
    }

    @Override
    public @NotNull JComponent getComponent() {
        return panel;
    }

    @Override
    public @Nullable JComponent getPreferredFocusedComponent() {
        // The panel itself takes focus when this editor is selected.
        return panel;
    }

    @Override
    public @Nls(capitalization = Nls.Capitalization.Title) @NotNull String getName() {
        return "API Spec";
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
