// Stand-in for the IntelliJ Platform's DefaultDebugEnvironment: the state to start under the debugger (the
// connection and timeout are JDWP's, unused here).
package com.intellij.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.configurations.RemoteConnection;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;

import org.jetbrains.annotations.NotNull;

public class DefaultDebugEnvironment {
    private final ExecutionEnvironment environment;
    private final RunProfileState state;

    public DefaultDebugEnvironment(@NotNull ExecutionEnvironment environment, @NotNull RunProfileState state, RemoteConnection remoteConnection, long pollTimeout) {
        this.environment = environment;
        this.state = state;
    }

    public ExecutionResult createExecutionResult() throws ExecutionException {
        return state.execute(environment.getExecutor(), environment.getRunner());
    }
}
