// Stand-in for the IntelliJ Platform's ConfigurationType: a kind of run configuration, registered in plugin.xml.
package com.intellij.execution.configurations;

import javax.swing.Icon;

public interface ConfigurationType {
    String getId();

    String getDisplayName();

    String getConfigurationTypeDescription();

    Icon getIcon();

    ConfigurationFactory[] getConfigurationFactories();
}
