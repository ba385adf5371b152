// Stand-in for the IntelliJ Platform's ModuleManager: one module per project, named after it, over its folder.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class ModuleManager {
    private static final Key<Module> KEY = Key.create("Module");

    private final Project project;

    private ModuleManager(Project project) {
        this.project = project;
    }

    public static ModuleManager getInstance(Project project) {
        // Each call gives a new manager, not the IntelliJ Platform's one service per project.
        return new ModuleManager(project);
    }

    public Module[] getModules() {
        synchronized (project) {
            Module module = project.getUserData(KEY);
            if (module == null) {
                module = new ProjectModule(project.getName(), project);
                project.putUserData(KEY, module);
            }
            return new Module[]{module};
        }
    }

    private record ProjectModule(String getName, Project getProject) implements Module {
    }
}
