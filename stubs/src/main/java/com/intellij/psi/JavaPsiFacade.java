// Stand-in for the IntelliJ Platform's JavaPsiFacade: a class is the file of its top-level source in a source
// root of the project (no library or JDK classes).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaPsiFacade {
    private final Project project;

    private JavaPsiFacade(Project project) {
        this.project = project;
    }

    public static JavaPsiFacade getInstance(@NotNull Project project) {
        return new JavaPsiFacade(project);
    }

    public @Nullable PsiElement findClass(@NotNull String qualifiedName, @NotNull GlobalSearchScope scope) {
        String path = qualifiedName.replace('.', '/') + ".java";
        for (VirtualFile root : ProjectRootManager.getInstance(project).getContentSourceRoots()) {
            VirtualFile file = root.findFileByRelativePath(path);
            if (file != null && !file.isDirectory() && scope.contains(file)) {
                return PsiManager.getInstance(project).findFile(file);
            }
        }
        return null;
    }
}
