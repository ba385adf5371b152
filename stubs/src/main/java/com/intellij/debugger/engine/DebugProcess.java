// Stand-in for the IntelliJ Platform's DebugProcess: the Java debugger's view of a started process.
package com.intellij.debugger.engine;

import com.intellij.execution.ExecutionResult;
import com.intellij.execution.process.ProcessHandler;

public interface DebugProcess {
    ProcessHandler getProcessHandler();

    ExecutionResult getExecutionResult();
}
