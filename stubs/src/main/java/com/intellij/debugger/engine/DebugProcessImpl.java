// Stand-in for the IntelliJ Platform's DebugProcessImpl: a started process and its console; detached once it ended.
package com.intellij.debugger.engine;

import com.intellij.execution.ExecutionResult;
import com.intellij.execution.process.ProcessHandler;

public class DebugProcessImpl implements DebugProcess {
    private final ExecutionResult executionResult;

    public DebugProcessImpl(ExecutionResult executionResult) {
        this.executionResult = executionResult;
    }

    @Override
    public ProcessHandler getProcessHandler() {
        return executionResult.getProcessHandler();
    }

    @Override
    public ExecutionResult getExecutionResult() {
        return executionResult;
    }

    public boolean isDetached() {
        return getProcessHandler().isProcessTerminated();
    }

    public boolean isDetaching() {
        return false;
    }
}
