// Stand-in for the IntelliJ Platform's CodeStyleAbstractPanel: a code style page's panel for one language, built
// on the page's model settings; apply, isModified and reset take the settings they work on.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import javax.swing.JComponent;

public abstract class CodeStyleAbstractPanel {
    private final Language language;
    private final CodeStyleSettings settings;

    protected CodeStyleAbstractPanel(Language language, CodeStyleSettings currentSettings, CodeStyleSettings settings) {
        this.language = language;
        this.settings = settings;
    }

    public Language getDefaultLanguage() {
        return language;
    }

    protected CodeStyleSettings getSettings() {
        return settings;
    }

    public abstract JComponent getPanel();

    public abstract void apply(CodeStyleSettings settings) throws ConfigurationException;

    public abstract boolean isModified(CodeStyleSettings settings);

    public abstract void reset(CodeStyleSettings settings);
}
