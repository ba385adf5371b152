// Stand-in for the IntelliJ Platform's RunConfiguration.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

public interface RunConfiguration extends RunProfile {
    void setName(String name);

    Project getProject();

    ConfigurationFactory getFactory();

    SettingsEditor<? extends RunConfiguration> getConfigurationEditor();
}
