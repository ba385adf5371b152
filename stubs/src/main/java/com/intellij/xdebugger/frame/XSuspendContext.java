// Stand-in for the IntelliJ Platform's XSuspendContext: the threads of a stop and the active one.
package com.intellij.xdebugger.frame;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XSuspendContext {
    public @Nullable XExecutionStack getActiveExecutionStack() {
        return null;
    }

    public void computeExecutionStacks(XExecutionStackContainer container) {
    }

    public interface XExecutionStackContainer {
        void addExecutionStack(@NotNull List<? extends XExecutionStack> executionStacks, boolean last);
    }
}
