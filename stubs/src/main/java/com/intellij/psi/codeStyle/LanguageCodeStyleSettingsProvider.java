// Stand-in for the IntelliJ Platform's LanguageCodeStyleSettingsProvider: a language's code style defaults,
// its indent options editor and its code sample, found among the langCodeStyleSettingsProvider extensions.
package com.intellij.psi.codeStyle;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;

public abstract class LanguageCodeStyleSettingsProvider {
    /**
     * Only the indent settings type exists in this stub; the platform's enum also has types for
     * spacing, wrapping and braces, blank lines and more.
     */
    public enum SettingsType {
        INDENT_SETTINGS
    }

    public abstract @NotNull Language getLanguage();

    protected void customizeDefaults(@NotNull CommonCodeStyleSettings commonSettings, @NotNull CommonCodeStyleSettings.IndentOptions indentOptions) {
    }

    public @Nullable IndentOptionsEditor getIndentOptionsEditor() {
        return null;
    }

    public abstract @Nullable String getCodeSample(@NotNull SettingsType settingsType);

    public static @Nullable LanguageCodeStyleSettingsProvider forLanguage(Language language) {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.langCodeStyleSettingsProvider")) {
            if (PluginManagerCore.getInstance(e) instanceof LanguageCodeStyleSettingsProvider provider && provider.getLanguage() == language) {
                return provider;
            }
        }
        return null;
    }
}
