// Stand-in for the IntelliJ Platform's XLineBreakpoint: a breakpoint of a type on a line (0-based) of a file.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike the platform's interface, this is a class whose file and line never change after
 * construction, so the breakpoint does not follow edits to the file.
 */
public class XLineBreakpoint<P extends XBreakpointProperties> {
    private final XLineBreakpointType<P> type;
    private final VirtualFile file;
    private final int line;
    private final P properties;

    XLineBreakpoint(XLineBreakpointType<P> type, VirtualFile file, int line, P properties) {
        this.type = type;
        this.file = file;
        this.line = line;
        this.properties = properties;
    }

    public @NotNull XLineBreakpointType<P> getType() {
        return type;
    }

    public P getProperties() {
        return properties;
    }

    public int getLine() {
        return line;
    }

    public XSourcePosition getSourcePosition() {
        return XDebuggerUtil.getInstance().createPosition(file, line, 0);
    }
}
