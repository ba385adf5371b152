// Stand-in for the IntelliJ Platform's JavaCommandLineState: runs the state's Java parameters as a real java
// process (the class path is passed whole, never shortened).
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class JavaCommandLineState extends CommandLineState {
    private JavaParameters params;

    protected JavaCommandLineState(ExecutionEnvironment environment) {
        super(environment);
    }

    protected abstract JavaParameters createJavaParameters() throws ExecutionException;

    public JavaParameters getJavaParameters() throws ExecutionException {
        if (params == null) {
            params = createJavaParameters();
        }
        return params;
    }

    @Override
    protected OSProcessHandler startProcess() throws ExecutionException {
        JavaParameters p = getJavaParameters();
        List<String> command = new ArrayList<>();
        command.add(Paths.get(p.getJdkHome(), "bin", "java").toString());
        command.addAll(p.getVMParametersList().getList());
        command.add("-cp");
        command.add(p.getClassPath().getPathsString());
        command.add(p.getMainClass());
        command.addAll(p.getProgramParametersList().getList());
        ProcessBuilder builder = new ProcessBuilder(command);
        if (!p.isPassParentEnvs()) {
            builder.environment().clear();
        }
        builder.environment().putAll(p.getEnv());
        if (p.getWorkingDirectory() != null) {
            builder.directory(new File(p.getWorkingDirectory()));
        }
        // The text the handler shows starts with the env pairs, as in A='x y' java -cp ..., and
        // wraps arguments in single quotes; the platform's command line string leaves the
        // environment out and uses double quotes.
        String env = p.getEnv().entrySet().stream().map(e -> e.getKey() + "=" + quote(e.getValue()) + " ").collect(Collectors.joining());
        try {
            return new OSProcessHandler(builder.start(), env + command.stream().map(JavaCommandLineState::quote).collect(Collectors.joining(" ")));
        } catch (IOException e) {
            throw new ExecutionException(e);
        }
    }

    private static String quote(String s) {
        return s.isEmpty() || s.matches(".*[\\s\"'].*") ? "'" + s + "'" : s;
    }
}
