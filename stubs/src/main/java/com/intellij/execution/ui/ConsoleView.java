// Stand-in for the IntelliJ Platform's ConsoleView: shows a process's output through the message filters.
package com.intellij.execution.ui;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessHandler;

public interface ConsoleView extends ExecutionConsole {
    void addMessageFilter(Filter filter);

    void attachToProcess(ProcessHandler processHandler);
}
