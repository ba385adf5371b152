// Stand-in for the IntelliJ Platform's FileEditorManager: opens a file with the editors of the registered
// providers that accept it (and the text editor unless one hides it), as tabs of one JFrame per project.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.jetbrains.annotations.Nullable;

public class FileEditorManager {
    private static final Key<FileEditorManager> KEY = Key.create("FileEditorManager");
    private static final ExtensionPointName<FileEditorProvider> EP_NAME = ExtensionPointName.create("com.intellij.fileEditorProvider");

    private final Project project;
    private JFrame frame;
    private JTabbedPane files;
    private Editor selectedTextEditor;

    private FileEditorManager(Project project) {
        this.project = project;
    }

    public static synchronized FileEditorManager getInstance(Project project) {
        FileEditorManager manager = project.getUserData(KEY);
        if (manager == null) {
            manager = new FileEditorManager(project);
            project.putUserData(KEY, manager);
        }
        return manager;
    }

    /**
     * Each call makes new editors and a new tab, even for a file already open, and ignores
     * focusEditor; the platform reuses a file's open editors.
     */
    public FileEditor[] openFile(VirtualFile file, boolean focusEditor) {
        List<FileEditor> editors = new ArrayList<>();
        boolean hideDefault = false;
        for (FileEditorProvider provider : EP_NAME.getExtensionList()) {
            if (provider.accept(project, file)) {
                editors.add(provider.createEditor(project, file));
                hideDefault |= provider.getPolicy() == FileEditorPolicy.HIDE_DEFAULT_EDITOR;
            }
        }
        if (!hideDefault) {
            editors.add(0, TextEditorProvider.getInstance().createEditor(project, file));
        }
        for (FileEditor editor : editors) {
            if (editor instanceof TextEditor textEditor) {
                selectedTextEditor = textEditor.getEditor();
            }
        }
        if (!GraphicsEnvironment.isHeadless()) {
            show(file, editors);
        }
        return editors.toArray(new FileEditor[0]);
    }

    /**
     * The text editor of the last file opened, whatever tab is selected; the platform answers with
     * the selected tab's editor.
     */
    public @Nullable Editor getSelectedTextEditor() {
        return selectedTextEditor;
    }

    private void show(VirtualFile file, List<FileEditor> editors) {
        if (frame == null || !frame.isDisplayable()) {
            frame = new JFrame(project.getName());
            files = new JTabbedPane();
            frame.setContentPane(files);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setSize(900, 700);
            frame.setLocation(520, 20);
        }
        if (editors.size() == 1) {
            files.addTab(file.getName(), editors.get(0).getComponent());
        } else {
            JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
            for (FileEditor editor : editors) {
                tabs.addTab(editor.getName(), editor.getComponent());
            }
            files.addTab(file.getName(), tabs);
        }
        files.setSelectedIndex(files.getTabCount() - 1);
        frame.setVisible(true);
        frame.toFront();
    }
}
