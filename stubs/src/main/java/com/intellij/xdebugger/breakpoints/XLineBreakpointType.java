// Stand-in for the IntelliJ Platform's XLineBreakpointType: breakpoints set on lines of files.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XLineBreakpointType<P extends XBreakpointProperties> extends XBreakpointType<XLineBreakpoint<P>, P> {
    protected XLineBreakpointType(@NotNull String id, @NotNull String title) {
        super(id, title);
    }

    public boolean canPutAt(@NotNull VirtualFile file, int line, @NotNull Project project) {
        return false;
    }

    public abstract @Nullable P createBreakpointProperties(@NotNull VirtualFile file, int line);
}
