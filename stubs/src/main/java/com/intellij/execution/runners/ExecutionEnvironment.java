// Stand-in for the IntelliJ Platform's ExecutionEnvironment: the executor, runner and profile of one run.
package com.intellij.execution.runners;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

public class ExecutionEnvironment {
    private final Executor executor;
    private final ProgramRunner<?> runner;
    private final RunProfile runProfile;
    private final Project project;

    public ExecutionEnvironment(Executor executor, ProgramRunner<?> runner, RunProfile runProfile, Project project) {
        this.executor = executor;
        this.runner = runner;
        this.runProfile = runProfile;
        this.project = project;
    }

    public Executor getExecutor() {
        return executor;
    }

    public ProgramRunner<?> getRunner() {
        return runner;
    }

    public RunProfile getRunProfile() {
        return runProfile;
    }

    public Project getProject() {
        return project;
    }
}
