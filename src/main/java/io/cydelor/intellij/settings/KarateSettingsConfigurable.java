/*
 * Connects the license settings page to the IDE settings dialog by handing every Configurable call
 * to a KarateSettingsEditor. The editor is created on first createComponent and dropped on
 * disposal. A later reopen therefore builds a fresh one, which reloads the license.
 */
package io.cydelor.intellij.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class KarateSettingsConfigurable implements Configurable {

    private KarateSettingsEditor editor;

    @NlsContexts.ConfigurableName
    @Override
    public String getDisplayName() {
        return "Karate Settings";
    }

    @Nullable
    @Override
    public JComponent createComponent() {
        // The editor is created lazily and reused until disposeUIResources clears it.
        if (editor == null) {
            editor = new KarateSettingsEditor();
        }
        return editor.getPanel();
    }

    @Nullable
    @Override
    public JComponent getPreferredFocusedComponent() {
        return editor.getPreferredFocusedComponent();
    }

    @Override
    public boolean isModified() {
        return editor.isDirty();
    }

    @Override
    public void apply() throws ConfigurationException {
        try {
            editor.apply();
        } catch (Exception e) {
            // Any exception from the editor is rethrown as a ConfigurationException with the same
            // message, so the dialog can report it.
            throw new ConfigurationException(e.getMessage());
        }
    }

    @Override
    public void reset() {
        editor.reset();
    }

    @Override
    public void disposeUIResources() {
        // Clearing the reference makes the next createComponent build a new editor.
        editor = null;
    }

}
