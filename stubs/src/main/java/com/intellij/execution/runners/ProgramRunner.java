// Stand-in for the IntelliJ Platform's ProgramRunner: what runs a state under an executor; registered ones as
// programRunner (a plain runner here runs nothing itself).
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfile;

import org.jetbrains.annotations.NotNull;

public interface ProgramRunner<Settings> {
    String getRunnerId();

    default boolean canRun(@NotNull String executorId, @NotNull RunProfile profile) {
        return false;
    }

    default void execute(@NotNull ExecutionEnvironment environment) throws ExecutionException {
        throw new ExecutionException(getRunnerId() + " cannot run " + environment.getRunProfile().getName());
    }
}
