// Stand-in for the IntelliJ Platform's ModuleRootManager: the one module's roots are the project's roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;

public class ModuleRootManager {
    private final Module module;

    private ModuleRootManager(Module module) {
        this.module = module;
    }

    /**
     * Makes a new manager on each call, where the platform keeps one per module.
     */
    public static ModuleRootManager getInstance(Module module) {
        return new ModuleRootManager(module);
    }

    public ProjectFileIndex getFileIndex() {
        return ProjectFileIndex.getInstance(module.getProject());
    }

    public VirtualFile[] getContentRoots() {
        return ProjectRootManager.getInstance(module.getProject()).getContentRoots();
    }

    public VirtualFile[] getSourceRoots(boolean includingTests) {
        ProjectFileIndex index = ProjectFileIndex.getInstance(module.getProject());
        return Arrays.stream(ProjectRootManager.getInstance(module.getProject()).getContentSourceRoots())
                .filter(root -> includingTests || !index.isInTestSourceContent(root))
                .toArray(VirtualFile[]::new);
    }
}
