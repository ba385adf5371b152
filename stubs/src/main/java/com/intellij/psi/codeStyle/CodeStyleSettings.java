// Stand-in for the IntelliJ Platform's CodeStyleSettings: the common settings of each language, made on first use
// with the defaults of the language's registered LanguageCodeStyleSettingsProvider.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class CodeStyleSettings implements Cloneable {
    private final Map<Language, CommonCodeStyleSettings> common = new ConcurrentHashMap<>();
    private final CommonCodeStyleSettings.IndentOptions otherIndentOptions = new CommonCodeStyleSettings.IndentOptions();

    public @NotNull CommonCodeStyleSettings getCommonSettings(@NotNull Language language) {
        return common.computeIfAbsent(language, l -> {
            CommonCodeStyleSettings settings = new CommonCodeStyleSettings(l);
            LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(l);
            if (provider != null) {
                provider.customizeDefaults(settings, settings.getIndentOptions());
            }
            return settings;
        });
    }

    @Override
    public CodeStyleSettings clone() {
        // The copy takes only the per-language settings built so far, and its otherIndentOptions
        // starts at defaults, while the platform's clone copies all settings.
        CodeStyleSettings copy = new CodeStyleSettings();
        common.forEach((language, settings) -> copy.common.put(language, settings.clone()));
        return copy;
    }

    public @NotNull CommonCodeStyleSettings.IndentOptions getIndentOptions(FileType fileType) {
        return fileType instanceof LanguageFileType type ? getCommonSettings(type.getLanguage()).getIndentOptions() : otherIndentOptions;
    }
}
