package io.cydelor.intellij.settings;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import io.cydelor.intellij.lang.KarateLanguage;

import org.jetbrains.annotations.NotNull;

public class KarateCodeStylePanel extends TabbedLanguageCodeStylePanel {
    /**
     * Shows the code style page for the Karate language, and it has one tab only.
     */
    protected KarateCodeStylePanel(CodeStyleSettings currentSettings, @NotNull CodeStyleSettings settings) {
        super(KarateLanguage.INSTANCE, currentSettings, settings);
    }

    @Override
    protected void initTabs(CodeStyleSettings settings) {
        // The only tab added is the indent options tab. Its editor comes from the language's code
        // style settings provider.
        addIndentOptionsTab(settings);
    }
}
