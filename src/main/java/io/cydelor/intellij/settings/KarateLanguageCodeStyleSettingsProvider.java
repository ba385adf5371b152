/*
 * Tells the code style framework how to format Karate. It sets the default indent size, chooses
 * the indent editor shown on the settings tab, and gives the preview text.
 */
package io.cydelor.intellij.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import io.cydelor.intellij.lang.KarateLanguage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
    @NotNull
    @Override
    public Language getLanguage() {
        return KarateLanguage.INSTANCE;
    }

    @Override
    protected void customizeDefaults(@NotNull CommonCodeStyleSettings commonSettings,
                                     @NotNull CommonCodeStyleSettings.IndentOptions indentOptions) {
        // New settings start with an indent of 2 spaces. Other indent options keep the framework
        // defaults.
        indentOptions.INDENT_SIZE = 2;
    }

    @Override
    public IndentOptionsEditor getIndentOptionsEditor() {
        // The smart indent editor adds continuation-indent controls on top of the basic tab and
        // indent size fields.
        return new SmartIndentOptionsEditor();
    }

    @Nullable
    @Override
    public String getCodeSample(@NotNull SettingsType settingsType) {
        // This Gherkin-style feature shows nested Background, Scenario, tagged Scenario Outline
        // and Examples table levels. An indent change is then visible at several depths in the
        // preview.
        return """
                Feature: Feature Description

                Background:
                  * print 'test'

                  Scenario: Scenario Description
                      Additional Description line
                    * print 'test'

                  @tag1 @tag2
                  Scenario Outline:
                    * print 'test'

                    Examples:
                      | heading1 | heading2 |
                      | data11   | data12   |
                      | data21   | data22   |
                """;
    }
}
