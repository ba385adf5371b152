// Stand-in for the IntelliJ Platform's ProjectRootManager: the project folder is the one content root; its
// source roots are those of src/main/java, src/main/resources, src/test/java, src/test/resources that exist.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class ProjectRootManager {
    static final String[] SOURCE_ROOTS = {"src/main/java", "src/main/resources", "src/test/java", "src/test/resources"};

    private final Project project;

    private ProjectRootManager(Project project) {
        this.project = project;
    }

    /**
     * Makes a new manager on each call, where the platform keeps one per project.
     */
    public static ProjectRootManager getInstance(Project project) {
        return new ProjectRootManager(project);
    }

    public VirtualFile[] getContentRoots() {
        VirtualFile base = project.getBaseDir();
        return base == null ? VirtualFile.EMPTY_ARRAY : new VirtualFile[]{base};
    }

    public VirtualFile[] getContentSourceRoots() {
        List<VirtualFile> roots = new ArrayList<>();
        VirtualFile base = project.getBaseDir();
        if (base != null) {
            for (String path : SOURCE_ROOTS) {
                VirtualFile root = base.findFileByRelativePath(path);
                if (root != null && root.isDirectory()) {
                    roots.add(root);
                }
            }
        }
        return roots.toArray(VirtualFile.EMPTY_ARRAY);
    }

    public ProjectFileIndex getFileIndex() {
        return ProjectFileIndex.getInstance(project);
    }
}
