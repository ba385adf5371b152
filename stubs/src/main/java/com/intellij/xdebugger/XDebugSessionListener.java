// Stand-in for the IntelliJ Platform's XDebugSessionListener.
package com.intellij.xdebugger;

import java.util.EventListener;

public interface XDebugSessionListener extends EventListener {
    default void sessionPaused() {
    }

    default void sessionStopped() {
    }
}
