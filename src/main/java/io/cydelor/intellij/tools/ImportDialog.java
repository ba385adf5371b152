/*
 * Dialog with a parent-folder field, which has a folder chooser, and a file-name field.
 * `ImportAction.createNewFile` fills both fields, shows the dialog, and reads them back after OK.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jetbrains.annotations.Nullable;

public class ImportDialog extends DialogWrapper {

    final TextFieldWithBrowseButton parentField;
    final JTextField nameField;

    public ImportDialog() {
        // `true` lets this dialog act as a parent for other dialogs.
        super(true);
        setTitle("Karate Import");
        parentField = new TextFieldWithBrowseButton();
        parentField.addBrowseFolderListener(
                "Parent folder", null, null,
                FileChooserDescriptorFactory.createSingleFolderDescriptor()
        );
        nameField = new JTextField();
        nameField.setColumns(40);
        // `init` builds the content through `createCenterPanel`, so it must run after both fields
        // exist.
        init();
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
        return FormBuilder.createFormBuilder()
                .addLabeledComponent("Parent folder", parentField)
                .addLabeledComponent("File name", nameField)
                .getPanel();
    }

}
