// Stand-in for the IntelliJ Platform's XBreakpointType: a kind of breakpoint, registered as
// xdebugger.breakpointType.
package com.intellij.xdebugger.breakpoints;

import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;

public abstract class XBreakpointType<B, P extends XBreakpointProperties> {
    private final String id;
    private final String title;

    protected XBreakpointType(@NotNull String id, @NotNull String title) {
        this.id = id;
        this.title = title;
    }

    public final @NotNull String getId() {
        return id;
    }

    public @NotNull String getTitle() {
        return title;
    }

    public EnumSet<StandardPanels> getVisibleStandardPanels() {
        return EnumSet.allOf(StandardPanels.class);
    }

    public enum StandardPanels {
        SUSPEND_POLICY, ACTIONS, DEPENDENCY
    }
}
