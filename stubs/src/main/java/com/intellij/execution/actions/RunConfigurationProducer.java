// Stand-in for the IntelliJ Platform's RunConfigurationProducer: makes a configuration from a context.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

public abstract class RunConfigurationProducer<T extends RunConfiguration> {
    public abstract ConfigurationFactory getConfigurationFactory();

    protected abstract boolean setupConfigurationFromContext(T configuration, ConfigurationContext context, Ref<PsiElement> sourceElement);

    public abstract boolean isConfigurationFromContext(T configuration, ConfigurationContext context);

    /**
     * A configuration of the factory set up from the context, or null when the producer declines it.
     */
    @SuppressWarnings("unchecked")
    public T createConfigurationFromContext(ConfigurationContext context) {
        T configuration = (T) getConfigurationFactory().createTemplateConfiguration(context.getProject());
        return setupConfigurationFromContext(configuration, context, new Ref<>(context.getPsiLocation())) ? configuration : null;
    }
}
