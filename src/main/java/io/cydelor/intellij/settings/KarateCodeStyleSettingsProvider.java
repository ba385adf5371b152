/*
 * Adds a "Karate" entry to the code style settings. Its configurable builds a KarateCodeStylePanel
 * when the page opens, and that panel edits the settings object the platform passes in.
 */
package io.cydelor.intellij.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.psi.codeStyle.CodeStyleConfigurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;

public class KarateCodeStyleSettingsProvider extends CodeStyleSettingsProvider {

    @NotNull
    @Override
    public CodeStyleConfigurable createConfigurable(@NotNull CodeStyleSettings settings, @NotNull CodeStyleSettings modelSettings) {
        // The anonymous configurable's only job is to supply the panel. Apply and reset come from
        // the base class.
        return new CodeStyleAbstractConfigurable(settings, modelSettings, "Karate") {

            @NotNull
            @Override
            protected CodeStyleAbstractPanel createPanel(@NotNull CodeStyleSettings settings) {
                // The panel receives the configurable's current settings and the settings object
                // it should edit.
                return new KarateCodeStylePanel(getCurrentSettings(), settings);
            }

        };
    }

    @Override
    public String getConfigurableDisplayName() {
        return "Karate";
    }
}
