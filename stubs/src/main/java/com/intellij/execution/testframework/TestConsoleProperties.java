// Stand-in for the IntelliJ Platform's TestConsoleProperties: the settings of a test console.
package com.intellij.execution.testframework;

import com.intellij.execution.Executor;
import com.intellij.openapi.project.Project;
import com.intellij.util.config.BooleanProperty;

import java.util.HashMap;
import java.util.Map;

public abstract class TestConsoleProperties {
    public static final BooleanProperty HIDE_PASSED_TESTS = new BooleanProperty("hidePassedTests", true);

    private final Project project;
    private final Executor executor;
    private final Map<BooleanProperty, Boolean> values = new HashMap<>();

    protected TestConsoleProperties(Project project, Executor executor) {
        this.project = project;
        this.executor = executor;
    }

    public Project getProject() {
        return project;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * This stub never reads the stored value back, while the platform's console reads it.
     */
    public void setIfUndefined(BooleanProperty property, boolean value) {
        values.putIfAbsent(property, value);
    }
}
