// Stand-in for the IntelliJ Platform's CodeStyleAbstractConfigurable: a code style page whose panel edits a model
// copy and applies to the current settings.
package com.intellij.application.options;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleConfigurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Only 28 words are allowed for this stub. It drops the panel without disposing it, while the
 * platform's configurable also disposes the panel, which is Disposable there.
 */
public abstract class CodeStyleAbstractConfigurable implements CodeStyleConfigurable {
    private final CodeStyleSettings settings;
    private final CodeStyleSettings cloneSettings;
    private final String displayName;
    private CodeStyleAbstractPanel panel;

    public CodeStyleAbstractConfigurable(@NotNull CodeStyleSettings settings, CodeStyleSettings cloneSettings, String displayName) {
        this.settings = settings;
        this.cloneSettings = cloneSettings;
        this.displayName = displayName;
    }

    protected abstract @NotNull CodeStyleAbstractPanel createPanel(@NotNull CodeStyleSettings settings);

    public @NotNull CodeStyleSettings getCurrentSettings() {
        return settings;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public JComponent createComponent() {
        panel = createPanel(cloneSettings);
        return panel.getPanel();
    }

    @Override
    public boolean isModified() {
        return panel != null && panel.isModified(settings);
    }

    @Override
    public void apply() throws ConfigurationException {
        if (panel != null) {
            panel.apply(settings);
        }
    }

    @Override
    public void reset() {
        if (panel != null) {
            panel.reset(settings);
        }
    }

    @Override
    public void disposeUIResources() {
        panel = null;
    }
}
