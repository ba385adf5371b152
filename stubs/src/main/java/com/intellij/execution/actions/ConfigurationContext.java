// Stand-in for the IntelliJ Platform's ConfigurationContext: the element a run is asked for (the start's TARGET).
package com.intellij.execution.actions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class ConfigurationContext {
    private final PsiElement location;

    public ConfigurationContext(PsiElement location) {
        this.location = location;
    }

    public PsiElement getPsiLocation() {
        return location;
    }

    public Project getProject() {
        return location.getProject();
    }

    public Module getModule() {
        return ModuleManager.getInstance(getProject()).getModules()[0];
    }
}
