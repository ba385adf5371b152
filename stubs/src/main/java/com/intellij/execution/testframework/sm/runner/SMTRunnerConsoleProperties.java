// Stand-in for the IntelliJ Platform's SMTRunnerConsoleProperties: a test console of a run configuration.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.TestConsoleProperties;

public class SMTRunnerConsoleProperties extends TestConsoleProperties {
    private final RunConfiguration configuration;
    private final String testFrameworkName;

    public SMTRunnerConsoleProperties(RunConfiguration configuration, String testFrameworkName, Executor executor) {
        super(configuration.getProject(), executor);
        this.configuration = configuration;
        this.testFrameworkName = testFrameworkName;
    }

    public RunConfiguration getConfiguration() {
        return configuration;
    }

    public String getTestFrameworkName() {
        return testFrameworkName;
    }
}
