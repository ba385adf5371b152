// Stand-in for the IntelliJ Platform's DebuggerManagerEx: starts a state under the Java debugger. There is no
// JDWP here: the state's process runs as it would in a run, and the session holds it.
package com.intellij.debugger;

import com.intellij.debugger.engine.DebugProcessImpl;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DebuggerManagerEx {
    public static DebuggerManagerEx getInstanceEx(@NotNull Project project) {
        return new DebuggerManagerEx();
    }

    public @Nullable DebuggerSession attachVirtualMachine(@NotNull DefaultDebugEnvironment environment) throws ExecutionException {
        return new DebuggerSession(new DebugProcessImpl(environment.createExecutionResult()));
    }
}
