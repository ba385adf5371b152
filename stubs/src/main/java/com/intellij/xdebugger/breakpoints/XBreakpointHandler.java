// Stand-in for the IntelliJ Platform's XBreakpointHandler: told of each breakpoint of its type in a session.
package com.intellij.xdebugger.breakpoints;

import org.jetbrains.annotations.NotNull;

public abstract class XBreakpointHandler<B> {
    public static final XBreakpointHandler<?>[] EMPTY_ARRAY = new XBreakpointHandler<?>[0];

    private final Class<? extends XBreakpointType<B, ?>> breakpointTypeClass;

    protected XBreakpointHandler(@NotNull Class<? extends XBreakpointType<B, ?>> breakpointTypeClass) {
        this.breakpointTypeClass = breakpointTypeClass;
    }

    public final @NotNull Class<? extends XBreakpointType<B, ?>> getBreakpointTypeClass() {
        return breakpointTypeClass;
    }

    public abstract void registerBreakpoint(@NotNull B breakpoint);

    public abstract void unregisterBreakpoint(@NotNull B breakpoint, boolean temporary);
}
