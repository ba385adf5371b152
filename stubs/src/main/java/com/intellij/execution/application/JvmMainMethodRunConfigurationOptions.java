// Stand-in for the IntelliJ Platform's JvmMainMethodRunConfigurationOptions: the options of a Java run.
package com.intellij.execution.application;

import com.intellij.execution.ShortenCommandLine;
import com.intellij.openapi.components.BaseState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain fields here, so a setter does not raise the state's modification count, unlike the
 * platform, where BaseState counts each change to its properties.
 */
public class JvmMainMethodRunConfigurationOptions extends BaseState {
    private String vmParameters;
    private boolean alternativeJrePathEnabled;
    private String alternativeJrePath;
    private String programParameters;
    private String workingDirectory;
    private Map<String, String> env = new LinkedHashMap<>();
    private boolean passParentEnv = true;
    private ShortenCommandLine shortenClasspath;

    public String getVmParameters() {
        return vmParameters;
    }

    public void setVmParameters(String vmParameters) {
        this.vmParameters = vmParameters;
    }

    public boolean isAlternativeJrePathEnabled() {
        return alternativeJrePathEnabled;
    }

    public void setAlternativeJrePathEnabled(boolean alternativeJrePathEnabled) {
        this.alternativeJrePathEnabled = alternativeJrePathEnabled;
    }

    public String getAlternativeJrePath() {
        return alternativeJrePath;
    }

    public void setAlternativeJrePath(String alternativeJrePath) {
        this.alternativeJrePath = alternativeJrePath;
    }

    public String getProgramParameters() {
        return programParameters;
    }

    public void setProgramParameters(String programParameters) {
        this.programParameters = programParameters;
    }

    public String getWorkingDirectory() {
        return workingDirectory;
    }

    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    public Map<String, String> getEnv() {
        return env;
    }

    public void setEnv(Map<String, String> env) {
        this.env = new LinkedHashMap<>(env);
    }

    public boolean isPassParentEnv() {
        return passParentEnv;
    }

    public void setPassParentEnv(boolean passParentEnv) {
        this.passParentEnv = passParentEnv;
    }

    public ShortenCommandLine getShortenClasspath() {
        return shortenClasspath;
    }

    public void setShortenClasspath(ShortenCommandLine shortenClasspath) {
        this.shortenClasspath = shortenClasspath;
    }
}
