// Stand-in for the IntelliJ Platform's JavaParametersUtil: fills Java parameters from a configuration and a
// module; a module's class path here is this JVM's own class path.
package com.intellij.execution.util;

import com.intellij.execution.CantRunException;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.openapi.project.Project;

import java.io.File;

public class JavaParametersUtil {
    public static void configureConfiguration(JavaParameters params, JavaRunConfigurationBase configuration) {
        params.getProgramParametersList().addParametersString(configuration.getProgramParameters());
        params.getVMParametersList().addParametersString(configuration.getVMParameters());
        String basePath = configuration.getProject().getBasePath();
        String dir = configuration.getWorkingDirectory();
        // This stub replaces $MODULE_WORKING_DIR$ with the project's base path, not with the
        // module's directory as the platform does.
        params.setWorkingDirectory(dir == null || dir.isBlank() ? basePath
                : dir.replace("$MODULE_WORKING_DIR$", basePath).replace("$PROJECT_DIR$", basePath));
        configuration.getEnvs().forEach(params::addEnv);
        params.setPassParentEnvs(configuration.isPassParentEnvs());
    }

    public static void configureModule(JavaRunConfigurationModule module, JavaParameters params, int classPathType, String jreHome) throws CantRunException {
        configureProject(module.getProject(), params, classPathType, jreHome);
    }

    /**
     * The project and classPathType are ignored in this stub, while the platform takes the JDK and
     * class path from the project's settings according to that type.
     */
    public static void configureProject(Project project, JavaParameters params, int classPathType, String jreHome) throws CantRunException {
        params.setJdkHome(jreHome != null ? jreHome : System.getProperty("java.home"));
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!path.isEmpty()) {
                params.getClassPath().add(new File(path));
            }
        }
    }
}
