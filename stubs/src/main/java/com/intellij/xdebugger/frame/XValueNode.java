// Stand-in for the IntelliJ Platform's XValueNode: takes the presentation a value computes.
package com.intellij.xdebugger.frame;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface XValueNode {
    void setPresentation(@Nullable Icon icon, @Nullable String type, @NotNull String value, boolean hasChildren);
}
