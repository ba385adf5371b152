// Stand-in for the IntelliJ Platform's TextEditorProvider: the default editor, a text area kept in step with
// the file's document (an edit is committed, so the PSI follows it; a PSI change shows in the area).
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jetbrains.annotations.NotNull;

/**
 * Editors here show a Swing text area apart from the Editor object, and each edit in it replaces
 * the whole document text and commits the PSI at once, whereas the IntelliJ Platform shows the
 * Editor's own component.
 */
public class TextEditorProvider implements FileEditorProvider {
    private static final TextEditorProvider INSTANCE = new TextEditorProvider();

    public static TextEditorProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean accept(@NotNull Project project, @NotNull VirtualFile file) {
        // Any file but a directory is accepted in this stub, while the IntelliJ Platform also
        // turns away binary files.
        return !file.isDirectory();
    }

    @Override
    public @NotNull FileEditor createEditor(@NotNull Project project, @NotNull VirtualFile file) {
        return new TextEditorImpl(project, file);
    }

    @Override
    public @NotNull String getEditorTypeId() {
        return "text-editor";
    }

    @Override
    public @NotNull FileEditorPolicy getPolicy() {
        return FileEditorPolicy.NONE;
    }

    private static class TextEditorImpl extends UserDataHolderBase implements TextEditor {
        private final VirtualFile file;
        private final Editor editor;
        private final JTextArea area;
        private final JScrollPane component;
        private boolean syncing;

        TextEditorImpl(Project project, VirtualFile file) {
            this.file = file;
            Document document = FileDocumentManager.getInstance().getDocument(file);
            editor = new EditorImpl(project, document);
            area = new JTextArea(document.getText());
            area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
            component = new JScrollPane(area);
            area.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
                @Override
                public void insertUpdate(javax.swing.event.DocumentEvent e) {
                    changed();
                }

                @Override
                public void removeUpdate(javax.swing.event.DocumentEvent e) {
                    changed();
                }

                @Override
                public void changedUpdate(javax.swing.event.DocumentEvent e) {
                }

                private void changed() {
                    if (!syncing) {
                        syncing = true;
                        document.setText(area.getText());
                        PsiDocumentManager.getInstance(project).commitDocument(document);
                        syncing = false;
                    }
                }
            });
            document.addDocumentListener(new DocumentListener() {
                @Override
                public void documentChanged(DocumentEvent event) {
                    if (!syncing) {
                        syncing = true;
                        area.setText(document.getText());
                        syncing = false;
                    }
                }
            });
        }

        @Override
        public @NotNull Editor getEditor() {
            return editor;
        }

        @Override
        public VirtualFile getFile() {
            return file;
        }

        @Override
        public @NotNull JComponent getComponent() {
            return component;
        }

        @Override
        public JComponent getPreferredFocusedComponent() {
            return area;
        }

        @Override
        public @NotNull String getName() {
            return "Text";
        }
    }
}
