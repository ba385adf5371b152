// Stand-in for the IntelliJ Platform's BaseJavaApplicationCommandLineState: the state of a Java run configuration.
package com.intellij.execution.application;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.configurations.JavaCommandLineState;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.runners.ExecutionEnvironment;

public abstract class BaseJavaApplicationCommandLineState<T extends JavaRunConfigurationBase> extends JavaCommandLineState {
    protected final T myConfiguration;

    protected BaseJavaApplicationCommandLineState(ExecutionEnvironment environment, T configuration) {
        super(environment);
        this.myConfiguration = configuration;
    }

    public T getConfiguration() {
        return myConfiguration;
    }

    /**
     * Where run configuration extensions add their parameters; none are registered here.
     */
    protected void setupJavaParameters(JavaParameters params) throws ExecutionException {
    }
}
