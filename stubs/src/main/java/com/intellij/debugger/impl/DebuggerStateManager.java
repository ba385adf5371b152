// Stand-in for the IntelliJ Platform's DebuggerStateManager: tells its listeners of the Java debugger's context
// changes, which come from JDWP events (none here).
package com.intellij.debugger.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class DebuggerStateManager {
    private final List<DebuggerContextListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NotNull DebuggerContextListener listener) {
        listeners.add(listener);
    }
}
