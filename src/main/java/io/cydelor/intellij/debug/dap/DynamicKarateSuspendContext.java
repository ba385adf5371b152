/*
 * Describes one pause of the debugged program: the thread stacks to list, and the one to select,
 * which may be null.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XSuspendContext;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicKarateSuspendContext extends XSuspendContext {

    @NotNull
    private final List<DynamicKarateExecutionStack> threads;
    @Nullable
    private final DynamicKarateExecutionStack currentThread;

    public DynamicKarateSuspendContext(@NotNull List<DynamicKarateExecutionStack> threads, @Nullable DynamicKarateExecutionStack currentThread) {
        this.threads = threads;
        this.currentThread = currentThread;
    }

    /**
     * Returns -1 when no current thread was given, otherwise the protocol thread id of the active
     * stack.
     */
    public int getCurrentThreadId() {
        return currentThread != null ? currentThread.getThread().id : -1;
    }

    @Override
    public @Nullable XExecutionStack getActiveExecutionStack() {
        return currentThread;
    }

    @Override
    public void computeExecutionStacks(XExecutionStackContainer container) {
        // All stacks are handed over in one batch flagged as the last.
        container.addExecutionStack(threads, true);
    }
}
