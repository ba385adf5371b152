// Stand-in for the IntelliJ Platform's XValueContainer: something whose children show in the variables view.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

public abstract class XValueContainer {
    public void computeChildren(@NotNull XCompositeNode node) {
        node.addChildren(XValueChildrenList.EMPTY, true);
    }
}
