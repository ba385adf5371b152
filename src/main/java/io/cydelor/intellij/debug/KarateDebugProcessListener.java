/*
 * Watches the debugged process's output for the line announcing the Karate debug server's port,
 * then connects the Karate process's DapClient to that port on localhost. The connection runs on a
 * pooled thread rather than inside the output callback.
 */
package io.cydelor.intellij.debug;

import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.xdebugger.XDebugSession;

import io.cydelor.intellij.debug.dap.DapClient;

import org.jetbrains.annotations.NotNull;

public class KarateDebugProcessListener extends ProcessAdapter {

    private static final Logger LOG = Logger.getInstance(KarateDebugProcessListener.class);
    private final KarateDebugProcess karateDebugProcess;
    private final XDebugSession debugSession;
    private final JavaParameters params;

    KarateDebugProcessListener(KarateDebugProcess karateDebugProcess, XDebugSession debugSession, JavaParameters params) {
        this.karateDebugProcess = karateDebugProcess;
        this.debugSession = debugSession;
        this.params = params;
    }

    @Override
    public void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
        String text = event.getText();
        // Example: "debug server started on port: 4711" takes the text after the last colon, "
        // 4711", trims it and parses 4711. A line whose text after the last colon is not just
        // digits makes parseInt throw NumberFormatException.
        if (text.contains("debug server started on port")) {
            String portText = text.substring(text.lastIndexOf(':') + 1);
            int port = Integer.parseInt(portText.trim());
            LOG.debug("debug port detected as: " + port);
            // connect to debug adaptor
            ApplicationManager.getApplication().executeOnPooledThread(() -> {
                DapClient dapClient = karateDebugProcess.getHandler();
                dapClient.connect(debugSession, karateDebugProcess, "localhost", port, params);
            });
        }
    }
}
