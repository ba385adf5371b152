// Stand-in for the IntelliJ Platform's XBreakpointManager: the breakpoints of a project.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class XBreakpointManager {
    private final List<XLineBreakpoint<?>> breakpoints = new CopyOnWriteArrayList<>();

    public <P extends XBreakpointProperties> @NotNull XLineBreakpoint<P> addLineBreakpoint(XLineBreakpointType<P> type, @NotNull String fileUrl, int line, P properties) {
        VirtualFile file = LocalFileSystem.getInstance().findFileByNioFile(Paths.get(fileUrl.replaceFirst("^file://", "")));
        XLineBreakpoint<P> breakpoint = new XLineBreakpoint<>(type, file, line, properties);
        breakpoints.add(breakpoint);
        return breakpoint;
    }

    /**
     * Returns the live list, where the platform returns an array; breakpoints added later show up
     * in it.
     */
    public List<XLineBreakpoint<?>> getAllBreakpoints() {
        return breakpoints;
    }
}
