// Stand-in for the IntelliJ Platform's Configurable: a settings page that the settings dialog shows and applies.
package com.intellij.openapi.options;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public interface Configurable {
    String getDisplayName();

    @Nullable JComponent createComponent();

    default @Nullable JComponent getPreferredFocusedComponent() {
        return null;
    }

    boolean isModified();

    void apply() throws ConfigurationException;

    default void reset() {
    }

    default void disposeUIResources() {
    }
}
