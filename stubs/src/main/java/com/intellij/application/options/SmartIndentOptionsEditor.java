// Stand-in for the IntelliJ Platform's SmartIndentOptionsEditor: the indent fields and the continuation indent.
package com.intellij.application.options;

import com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JSpinner;

public class SmartIndentOptionsEditor extends IndentOptionsEditor {
    private final JSpinner continuationIndent = sizeField();

    /**
     * Adds only the continuation indent field, while the platform's editor also offers smart tabs.
     */
    @Override
    protected void addComponents(FormBuilder builder) {
        super.addComponents(builder);
        builder.addLabeledComponent("Continuation indent:", continuationIndent);
    }

    @Override
    public void reset(IndentOptions options) {
        super.reset(options);
        continuationIndent.setValue(options.CONTINUATION_INDENT_SIZE);
    }

    @Override
    public void apply(IndentOptions options) {
        super.apply(options);
        options.CONTINUATION_INDENT_SIZE = (Integer) continuationIndent.getValue();
    }

    @Override
    public boolean isModified(IndentOptions options) {
        return super.isModified(options) || options.CONTINUATION_INDENT_SIZE != (Integer) continuationIndent.getValue();
    }
}
