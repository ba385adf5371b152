// Stand-in for the IntelliJ Platform's XCompositeNode: takes the children a container computes.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

public interface XCompositeNode {
    void addChildren(@NotNull XValueChildrenList children, boolean last);

    void setErrorMessage(@NotNull String errorMessage);
}
