// Stand-in for the IntelliJ Platform's XNamedValue: a value with its name.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

public abstract class XNamedValue extends XValue {
    protected final String myName;

    protected XNamedValue(@NotNull String name) {
        myName = name;
    }

    public final @NotNull String getName() {
        return myName;
    }
}
