// Stand-in for the IntelliJ Platform's JavaParameters: what a Java process is started with.
package com.intellij.execution.configurations;

import com.intellij.execution.ShortenCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.util.PathsList;

import java.util.LinkedHashMap;
import java.util.Map;

public class JavaParameters {
    public static final int JDK_AND_CLASSES_AND_TESTS = 7;

    private final PathsList classPath = new PathsList();
    private final ParametersList vmParameters = new ParametersList();
    private final ParametersList programParameters = new ParametersList();
    private final Map<String, String> env = new LinkedHashMap<>();
    private String jdkHome;
    private String mainClass;
    private String workingDirectory;
    private boolean passParentEnvs = true;
    private ShortenCommandLine shortenCommandLine;

    public PathsList getClassPath() {
        return classPath;
    }

    public ParametersList getVMParametersList() {
        return vmParameters;
    }

    public ParametersList getProgramParametersList() {
        return programParameters;
    }

    public String getJdkHome() {
        return jdkHome;
    }

    public void setJdkHome(String jdkHome) {
        this.jdkHome = jdkHome;
    }

    public String getMainClass() {
        return mainClass;
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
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

    public void addEnv(String name, String value) {
        env.put(name, value);
    }

    public boolean isPassParentEnvs() {
        return passParentEnvs;
    }

    public void setPassParentEnvs(boolean passParentEnvs) {
        this.passParentEnvs = passParentEnvs;
    }

    public ShortenCommandLine getShortenCommandLine() {
        return shortenCommandLine;
    }

    /**
     * Keeps the mode as given, null included, and ignores the project; the platform picks a
     * default mode for the project when it is null.
     */
    public void setShortenCommandLine(ShortenCommandLine mode, Project project) {
        this.shortenCommandLine = mode;
    }
}
