// Stand-in for the IntelliJ Platform's TextFieldWithBrowseButton: a text field and a button that opens a
// Swing file chooser.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextFieldWithBrowseButton extends JPanel {
    private final JTextField textField = new JTextField();
    private final JButton button = new JButton("...");

    public TextFieldWithBrowseButton() {
        super(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    /**
     * Description and project are ignored here, and a plain Swing chooser opens at the field's
     * current text; the platform shows its own file chooser with the description.
     */
    public void addBrowseFolderListener(String title, String description, Project project, FileChooserDescriptor descriptor) {
        button.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(textField.getText());
            chooser.setDialogTitle(title);
            chooser.setFileSelectionMode(descriptor.isChooseFolders()
                    ? (descriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY)
                    : JFileChooser.FILES_ONLY);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                textField.setText(chooser.getSelectedFile().getPath());
            }
        });
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public JTextField getTextField() {
        return textField;
    }
}
