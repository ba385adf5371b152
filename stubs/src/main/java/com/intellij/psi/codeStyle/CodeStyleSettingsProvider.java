// Stand-in for the IntelliJ Platform's CodeStyleSettingsProvider: makes a language's code style page.
package com.intellij.psi.codeStyle;

import org.jetbrains.annotations.NotNull;

public abstract class CodeStyleSettingsProvider {
    public abstract @NotNull CodeStyleConfigurable createConfigurable(@NotNull CodeStyleSettings settings, @NotNull CodeStyleSettings modelSettings);

    public String getConfigurableDisplayName() {
        return null;
    }
}
