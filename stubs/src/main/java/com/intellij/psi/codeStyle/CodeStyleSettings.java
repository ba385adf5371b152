// Stand-in for the IntelliJ Platform's CodeStyleSettings: the common settings of each language, made on first use.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class CodeStyleSettings {
    private final Map<Language, CommonCodeStyleSettings> common = new ConcurrentHashMap<>();
    private final CommonCodeStyleSettings.IndentOptions otherIndentOptions = new CommonCodeStyleSettings.IndentOptions();

    public @NotNull CommonCodeStyleSettings getCommonSettings(@NotNull Language language) {
        return common.computeIfAbsent(language, CommonCodeStyleSettings::new);
    }

    public @NotNull CommonCodeStyleSettings.IndentOptions getIndentOptions(FileType fileType) {
        return fileType instanceof LanguageFileType type ? getCommonSettings(type.getLanguage()).getIndentOptions() : otherIndentOptions;
    }
}
