// Stand-in for the IntelliJ Platform's TabbedLanguageCodeStylePanel: a language's code style page in tabs; the
// indent tab edits the language's indent options with the editor its LanguageCodeStyleSettingsProvider gives.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class TabbedLanguageCodeStylePanel extends CodeStyleAbstractPanel {
    private JTabbedPane tabs;
    private IndentOptionsEditor indentOptionsEditor;

    protected TabbedLanguageCodeStylePanel(Language language, CodeStyleSettings currentSettings, CodeStyleSettings settings) {
        super(language, currentSettings, settings);
    }

    protected abstract void initTabs(CodeStyleSettings settings);

    protected void addIndentOptionsTab(CodeStyleSettings settings) {
        LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(getDefaultLanguage());
        indentOptionsEditor = provider == null ? null : provider.getIndentOptionsEditor();
        if (indentOptionsEditor != null) {
            JPanel tab = new JPanel(new BorderLayout());
            tab.add(indentOptionsEditor.createPanel(), BorderLayout.NORTH);
            tabs.addTab("Tabs and Indents", tab);
            indentOptionsEditor.reset(indentOptions(settings));
        }
    }

    private CommonCodeStyleSettings.IndentOptions indentOptions(CodeStyleSettings settings) {
        return settings.getCommonSettings(getDefaultLanguage()).getIndentOptions();
    }

    @Override
    public JComponent getPanel() {
        if (tabs == null) {
            tabs = new JTabbedPane();
            initTabs(getSettings());
        }
        return tabs;
    }

    /**
     * Only the indent tab is applied, checked and reset here, while the platform's panel does this
     * for every tab it holds.
     */
    @Override
    public void apply(CodeStyleSettings settings) {
        if (indentOptionsEditor != null) {
            indentOptionsEditor.apply(indentOptions(settings));
        }
    }

    @Override
    public boolean isModified(CodeStyleSettings settings) {
        return indentOptionsEditor != null && indentOptionsEditor.isModified(indentOptions(settings));
    }

    @Override
    public void reset(CodeStyleSettings settings) {
        if (indentOptionsEditor != null) {
            indentOptionsEditor.reset(indentOptions(settings));
        }
    }
}
