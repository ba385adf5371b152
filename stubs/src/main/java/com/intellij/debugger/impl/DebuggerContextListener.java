// Stand-in for the IntelliJ Platform's DebuggerContextListener.
package com.intellij.debugger.impl;

import org.jetbrains.annotations.NotNull;

public interface DebuggerContextListener {
    void changeEvent(@NotNull DebuggerContextImpl newContext, DebuggerSession.Event event);
}
