// Stand-in for the IntelliJ Platform's Module: here the project's one module (ModuleManager).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public interface Module {
    String getName();

    Project getProject();
}
