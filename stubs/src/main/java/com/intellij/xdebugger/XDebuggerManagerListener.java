// Stand-in for the IntelliJ Platform's XDebuggerManagerListener.
package com.intellij.xdebugger;

import org.jetbrains.annotations.NotNull;

public interface XDebuggerManagerListener {
    default void processStarted(@NotNull XDebugProcess debugProcess) {
    }
}
