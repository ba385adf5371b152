// Stand-in for the IntelliJ Platform's ProjectFileIndex over the roots of ProjectRootManager.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectFileIndex {
    private final Project project;

    private ProjectFileIndex(Project project) {
        this.project = project;
    }

    public static ProjectFileIndex getInstance(Project project) {
        return new ProjectFileIndex(project);
    }

    public VirtualFile getSourceRootForFile(VirtualFile file) {
        for (VirtualFile root : ProjectRootManager.getInstance(project).getContentSourceRoots()) {
            if (VfsUtilCore.isAncestor(root, file, false)) {
                return root;
            }
        }
        return null;
    }

    public VirtualFile getContentRootForFile(VirtualFile file) {
        for (VirtualFile root : ProjectRootManager.getInstance(project).getContentRoots()) {
            if (VfsUtilCore.isAncestor(root, file, false)) {
                return root;
            }
        }
        return null;
    }

    public boolean isInContent(VirtualFile file) {
        return getContentRootForFile(file) != null;
    }

    public boolean isInSourceContent(VirtualFile file) {
        return getSourceRootForFile(file) != null;
    }

    public boolean isInTestSourceContent(VirtualFile file) {
        VirtualFile root = getSourceRootForFile(file);
        // A root counts as test source only by the /src/test/ in its path; the IntelliJ Platform
        // goes by the root's configured type.
        return root != null && root.getPath().contains("/src/test/");
    }
}
