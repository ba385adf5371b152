// Stand-in for the IntelliJ Platform's LazyRunConfigurationProducer.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.RunConfiguration;

public abstract class LazyRunConfigurationProducer<T extends RunConfiguration> extends RunConfigurationProducer<T> {
}
