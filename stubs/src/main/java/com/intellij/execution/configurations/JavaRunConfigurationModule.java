// Stand-in for the IntelliJ Platform's JavaRunConfigurationModule: the module a configuration runs in.
package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public class JavaRunConfigurationModule {
    private final Project project;
    private Module module;

    /**
     * Ignores classesRequired, which the platform uses when checking classes.
     */
    public JavaRunConfigurationModule(Project project, boolean classesRequired) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }
}
