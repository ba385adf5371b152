// Stand-in for the IntelliJ Platform's TextEditorWithPreview: a text editor and a preview, with buttons that
// show the editor, both side by side, or the preview.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike the platform's class, disposing it does not dispose the text editor or the preview.
 */
public class TextEditorWithPreview extends UserDataHolderBase implements TextEditor {
    protected final TextEditor myEditor;
    protected final FileEditor myPreview;
    private final String name;
    private final boolean isVertical;
    private final JPanel component = new JPanel(new BorderLayout());
    private final JPanel center = new JPanel(new BorderLayout());

    public enum Layout {
        SHOW_EDITOR("Editor"),
        SHOW_EDITOR_AND_PREVIEW("Editor and Preview"),
        SHOW_PREVIEW("Preview");

        private final String name;

        Layout(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public TextEditorWithPreview(@NotNull TextEditor editor, @NotNull FileEditor preview, @NotNull String editorName, @NotNull Layout defaultLayout, boolean isVertical) {
        this.myEditor = editor;
        this.myPreview = preview;
        this.name = editorName;
        this.isVertical = isVertical;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        ButtonGroup group = new ButtonGroup();
        for (Layout layout : Layout.values()) {
            JToggleButton button = new JToggleButton(layout.getName(), layout == defaultLayout);
            button.addActionListener(e -> setLayout(layout));
            group.add(button);
            buttons.add(button);
        }
        component.add(buttons, BorderLayout.NORTH);
        component.add(center, BorderLayout.CENTER);
        setLayout(defaultLayout);
    }

    private void setLayout(Layout layout) {
        center.removeAll();
        switch (layout) {
            case SHOW_EDITOR -> center.add(myEditor.getComponent());
            case SHOW_PREVIEW -> center.add(myPreview.getComponent());
            default -> {
                JSplitPane split = new JSplitPane(isVertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT, myEditor.getComponent(), myPreview.getComponent());
                split.setResizeWeight(0.5);
                center.add(split);
            }
        }
        center.revalidate();
        center.repaint();
    }

    @Override
    public @NotNull Editor getEditor() {
        return myEditor.getEditor();
    }

    @Override
    public VirtualFile getFile() {
        return myEditor.getFile();
    }

    @Override
    public @NotNull JComponent getComponent() {
        return component;
    }

    @Override
    public JComponent getPreferredFocusedComponent() {
        return myEditor.getPreferredFocusedComponent();
    }

    @Override
    public @NotNull String getName() {
        return name;
    }
}
