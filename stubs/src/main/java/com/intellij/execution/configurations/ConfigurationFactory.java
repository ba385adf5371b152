// Stand-in for the IntelliJ Platform's ConfigurationFactory: makes the configurations of a type.
package com.intellij.execution.configurations;

import com.intellij.openapi.components.BaseState;
import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
    private final ConfigurationType type;

    protected ConfigurationFactory(ConfigurationType type) {
        this.type = type;
    }

    /**
     * Gives the type's id here; the platform's default gives the factory's name.
     */
    public String getId() {
        return type.getId();
    }

    public ConfigurationType getType() {
        return type;
    }

    public abstract RunConfiguration createTemplateConfiguration(Project project);

    public Class<? extends BaseState> getOptionsClass() {
        return null;
    }
}
