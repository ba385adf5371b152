// Stand-in for the IntelliJ Platform's DebuggerSession: the Java debugger's session over one process.
package com.intellij.debugger.impl;

import com.intellij.debugger.engine.DebugProcessImpl;

public class DebuggerSession {
    private final DebugProcessImpl process;
    private final DebuggerStateManager contextManager = new DebuggerStateManager();

    public DebuggerSession(DebugProcessImpl process) {
        this.process = process;
    }

    public DebugProcessImpl getProcess() {
        return process;
    }

    public DebuggerStateManager getContextManager() {
        return contextManager;
    }

    public void dispose() {
        process.getProcessHandler().destroyProcess();
    }

    /**
     * A subset of the platform's events: STEP, REFRESH and CONTEXT are absent.
     */
    public enum Event {
        ATTACHED, DETACHED, PAUSE, RESUME, THREADS_REFRESH
    }
}
