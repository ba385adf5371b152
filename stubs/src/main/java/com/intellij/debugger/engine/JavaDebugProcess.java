// Stand-in for the IntelliJ Platform's JavaDebugProcess: the Java side of a debug session. Without JDWP it has
// no breakpoints, steps or evaluation: it holds the process and its console.
package com.intellij.debugger.engine;

import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import org.jetbrains.annotations.NotNull;

public class JavaDebugProcess extends XDebugProcess {
    private final DebuggerSession debuggerSession;

    private JavaDebugProcess(XDebugSession session, DebuggerSession debuggerSession) {
        super(session);
        this.debuggerSession = debuggerSession;
    }

    public static JavaDebugProcess create(@NotNull XDebugSession session, @NotNull DebuggerSession debuggerSession) {
        return new JavaDebugProcess(session, debuggerSession);
    }

    @Override
    public @NotNull XDebuggerEditorsProvider getEditorsProvider() {
        // This provider only names a file type, while the platform returns its
        // JavaDebuggerEditorsProvider, which builds code fragments for evaluation.
        return new XDebuggerEditorsProvider() {
            @Override
            public @NotNull FileType getFileType() {
                return FileTypeManager.getInstance().getFileTypeByFileName("Fragment.java");
            }
        };
    }

    @Override
    protected ProcessHandler doGetProcessHandler() {
        return debuggerSession.getProcess().getProcessHandler();
    }

    @Override
    public @NotNull ExecutionConsole createConsole() {
        return debuggerSession.getProcess().getExecutionResult().getExecutionConsole();
    }
}
