// Stand-in for the IntelliJ Platform's CommandLineState: starts a process and attaches a console to it.
package com.intellij.execution.configurations;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.ConsoleView;

public abstract class CommandLineState implements RunProfileState {
    private final ExecutionEnvironment environment;

    protected CommandLineState(ExecutionEnvironment environment) {
        this.environment = environment;
    }

    public ExecutionEnvironment getEnvironment() {
        return environment;
    }

    protected abstract ProcessHandler startProcess() throws ExecutionException;

    protected ConsoleView createConsole(Executor executor) throws ExecutionException {
        // Ignores the executor and always builds a ConsoleViewImpl, where the platform asks its
        // replaceable console builder.
        return new ConsoleViewImpl(environment.getProject());
    }

    @Override
    public ExecutionResult execute(Executor executor, ProgramRunner<?> runner) throws ExecutionException {
        ProcessHandler processHandler = startProcess();
        ConsoleView console = createConsole(executor);
        if (console != null) {
            console.attachToProcess(processHandler);
        }
        return new DefaultExecutionResult(console, processHandler);
    }
}
