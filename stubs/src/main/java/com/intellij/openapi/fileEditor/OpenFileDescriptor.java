// Stand-in for the IntelliJ Platform's OpenFileDescriptor: a place in a file; navigating prints it.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class OpenFileDescriptor {
    private final Project project;
    private final VirtualFile file;
    private final int line;
    private final int column;

    public OpenFileDescriptor(Project project, VirtualFile file, int line, int column) {
        this.project = project;
        this.file = file;
        this.line = line;
        this.column = column;
    }

    public Project getProject() {
        return project;
    }

    public VirtualFile getFile() {
        return file;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Only prints the path and one-based line; the platform opens an editor at that place.
     */
    public void navigate(boolean requestFocus) {
        System.out.println(file.getPath() + ":" + (line + 1));
    }
}
