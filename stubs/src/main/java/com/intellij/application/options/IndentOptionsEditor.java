// Stand-in for the IntelliJ Platform's IndentOptionsEditor: the fields of the tab character, tab size and indent.
package com.intellij.application.options;

import com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class IndentOptionsEditor {
    private final JCheckBox useTab = new JCheckBox("Use tab character");
    private final JSpinner tabSize = sizeField();
    private final JSpinner indent = sizeField();

    protected static JSpinner sizeField() {
        return new JSpinner(new SpinnerNumberModel(0, 0, 64, 1));
    }

    public JPanel createPanel() {
        FormBuilder builder = FormBuilder.createFormBuilder();
        addComponents(builder);
        return builder.getPanel();
    }

    protected void addComponents(FormBuilder builder) {
        builder.addComponent(useTab).addLabeledComponent("Tab size:", tabSize).addLabeledComponent("Indent:", indent);
    }

    /**
     * This editor's reset, apply and isModified take only the indent options, while the platform's
     * editor also takes the CodeStyleSettings.
     */
    public void reset(IndentOptions options) {
        useTab.setSelected(options.USE_TAB_CHARACTER);
        tabSize.setValue(options.TAB_SIZE);
        indent.setValue(options.INDENT_SIZE);
    }

    public void apply(IndentOptions options) {
        options.USE_TAB_CHARACTER = useTab.isSelected();
        options.TAB_SIZE = (Integer) tabSize.getValue();
        options.INDENT_SIZE = (Integer) indent.getValue();
    }

    public boolean isModified(IndentOptions options) {
        return options.USE_TAB_CHARACTER != useTab.isSelected() || options.TAB_SIZE != (Integer) tabSize.getValue()
                || options.INDENT_SIZE != (Integer) indent.getValue();
    }
}
