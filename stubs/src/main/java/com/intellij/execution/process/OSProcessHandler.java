// Stand-in for the IntelliJ Platform's OSProcessHandler: reads a real process's output a line at a time.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OSProcessHandler extends ProcessHandler {
    private final Process process;
    private final String commandLine;

    public OSProcessHandler(Process process, String commandLine) {
        this.process = process;
        this.commandLine = commandLine;
    }

    public Process getProcess() {
        return process;
    }

    public String getCommandLine() {
        return commandLine;
    }

    @Override
    public void startNotify() {
        super.startNotify();
        Thread out = read(process.getInputStream(), ProcessOutputTypes.STDOUT);
        Thread err = read(process.getErrorStream(), ProcessOutputTypes.STDERR);
        start(() -> {
            try {
                int code = process.waitFor();
                out.join();
                err.join();
                notifyProcessTerminated(code);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    @Override
    public void destroyProcess() {
        process.destroy();
    }

    private Thread read(InputStream in, Key<?> outputType) {
        return start(() -> {
            // This stub always decodes as UTF-8 and passes whole lines with a newline added, while
            // the platform handler uses the process's charset and passes chunks as they are read.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    notifyTextAvailable(line + "\n", outputType);
                }
            } catch (IOException e) {
                // the stream closes with the process
            }
        });
    }

    private static Thread start(Runnable runnable) {
        Thread thread = new Thread(runnable, "OSProcessHandler");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
