// Stand-in for the IntelliJ Platform's XBreakpointProperties: the stored state of a breakpoint.
package com.intellij.xdebugger.breakpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XBreakpointProperties<T> {
    public abstract @Nullable T getState();

    public abstract void loadState(@NotNull T state);
}
