// Stand-in for the IntelliJ Platform's CommonCodeStyleSettings: one language's line break and indent options.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;

public class CommonCodeStyleSettings implements Cloneable {
    private final Language language;
    private IndentOptions indentOptions = new IndentOptions();

    public boolean KEEP_LINE_BREAKS = true;
    public int KEEP_BLANK_LINES_IN_CODE = 2;

    public CommonCodeStyleSettings(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * Never null here, because the options are made with the settings, while the platform's
     * version may return null until its indent options are set up.
     */
    public @NotNull IndentOptions getIndentOptions() {
        return indentOptions;
    }

    @Override
    public CommonCodeStyleSettings clone() {
        try {
            CommonCodeStyleSettings copy = (CommonCodeStyleSettings) super.clone();
            copy.indentOptions = indentOptions.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class IndentOptions implements Cloneable {
        public int INDENT_SIZE = 4;
        public int CONTINUATION_INDENT_SIZE = 8;
        public int TAB_SIZE = 4;
        public boolean USE_TAB_CHARACTER = false;

        @Override
        public IndentOptions clone() {
            try {
                return (IndentOptions) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
