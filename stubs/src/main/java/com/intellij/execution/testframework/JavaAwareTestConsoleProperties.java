// Stand-in for the IntelliJ Platform's JavaAwareTestConsoleProperties.
package com.intellij.execution.testframework;

import com.intellij.execution.Executor;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;

public class JavaAwareTestConsoleProperties<T extends JavaRunConfigurationBase> extends SMTRunnerConsoleProperties {
    public JavaAwareTestConsoleProperties(String testFrameworkName, T configuration, Executor executor) {
        super(configuration, testFrameworkName, executor);
    }
}
