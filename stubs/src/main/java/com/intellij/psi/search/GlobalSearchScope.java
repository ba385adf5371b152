// Stand-in for the IntelliJ Platform's GlobalSearchScope: here every scope is the project's content.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class GlobalSearchScope {
    private final Project project;

    private GlobalSearchScope(Project project) {
        this.project = project;
    }

    public static @NotNull GlobalSearchScope allScope(@NotNull Project project) {
        return new GlobalSearchScope(project);
    }

    public static @NotNull GlobalSearchScope moduleWithDependenciesAndLibrariesScope(@NotNull Module module, boolean includeTests) {
        // Ignores the module and includeTests; as in allScope, contains here admits project
        // content only, not libraries.
        return new GlobalSearchScope(module.getProject());
    }

    public Project getProject() {
        return project;
    }

    public boolean contains(@NotNull VirtualFile file) {
        return ProjectFileIndex.getInstance(project).isInContent(file);
    }
}
