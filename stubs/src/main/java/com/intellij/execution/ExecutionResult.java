// Stand-in for the IntelliJ Platform's ExecutionResult: the console and the process of a started run.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;

public interface ExecutionResult {
    ExecutionConsole getExecutionConsole();

    ProcessHandler getProcessHandler();
}
