// Stand-in for the IntelliJ Platform's JavaRunConfigurationBase: a Java run configuration over a module, its
// options made from the factory's options class.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.components.BaseState;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.util.Collection;
import java.util.Map;

public abstract class JavaRunConfigurationBase implements RunConfiguration {
    private String name;
    private final JavaRunConfigurationModule configurationModule;
    private final ConfigurationFactory factory;
    private final BaseState options;

    protected JavaRunConfigurationBase(String name, JavaRunConfigurationModule configurationModule, ConfigurationFactory factory) {
        this.name = name;
        this.configurationModule = configurationModule;
        this.factory = factory;
        try {
            // Options come only from the factory's options class, through its no-argument
            // constructor; unlike the platform, nothing falls back to a default options class when
            // getOptionsClass returns null.
            this.options = factory.getOptionsClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected BaseState getOptions() {
        return options;
    }

    /**
     * The stored options that have a value, by name.
     */
    public Map<String, Object> getStoredOptions() {
        return options.getStoredValues();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Project getProject() {
        return configurationModule.getProject();
    }

    @Override
    public ConfigurationFactory getFactory() {
        return factory;
    }

    public JavaRunConfigurationModule getConfigurationModule() {
        return configurationModule;
    }

    public void setModule(Module module) {
        configurationModule.setModule(module);
    }

    public abstract void setVMParameters(String value);

    public abstract String getVMParameters();

    public abstract boolean isAlternativeJrePathEnabled();

    public abstract void setAlternativeJrePathEnabled(boolean enabled);

    public abstract String getAlternativeJrePath();

    public abstract void setAlternativeJrePath(String path);

    public abstract String getRunClass();

    public abstract String getPackage();

    public abstract void setProgramParameters(String value);

    public abstract String getProgramParameters();

    public abstract void setWorkingDirectory(String value);

    public abstract String getWorkingDirectory();

    public abstract void setEnvs(Map<String, String> envs);

    public abstract Map<String, String> getEnvs();

    public abstract void setPassParentEnvs(boolean passParentEnvs);

    public abstract boolean isPassParentEnvs();

    public abstract ShortenCommandLine getShortenCommandLine();

    public abstract void setShortenCommandLine(ShortenCommandLine mode);

    public abstract Collection<Module> getValidModules();
}
