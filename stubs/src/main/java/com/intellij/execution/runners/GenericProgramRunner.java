// Stand-in for the IntelliJ Platform's GenericProgramRunner: runs a profile's state.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.ui.RunContentDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GenericProgramRunner<Settings> implements ProgramRunner<Settings> {
    @Override
    public void execute(@NotNull ExecutionEnvironment environment) throws ExecutionException {
        RunProfileState state = environment.getRunProfile().getState(environment.getExecutor(), environment);
        if (state != null) {
            // This stub runs the state at once and drops the returned descriptor, which the
            // platform shows in a run tab.
            doExecute(state, environment);
        }
    }

    protected abstract @Nullable RunContentDescriptor doExecute(@NotNull RunProfileState state, @NotNull ExecutionEnvironment environment) throws ExecutionException;
}
