// Stand-in for the IntelliJ Platform's XValueGroup: a named group of values (a scope).
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

public abstract class XValueGroup extends XValueContainer {
    private final String name;

    protected XValueGroup(@NotNull String name) {
        this.name = name;
    }

    public @NotNull String getName() {
        return name;
    }

    public boolean isRestoreExpansion() {
        return false;
    }
}
