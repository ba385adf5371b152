// Stand-in for the IntelliJ Platform's XDebugProcess: the debugger of one session (stepping, breakpoints,
// evaluation) over one process.
package com.intellij.xdebugger;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XSuspendContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XDebugProcess {
    private final XDebugSession session;
    private ProcessHandler processHandler;

    protected XDebugProcess(@NotNull XDebugSession session) {
        this.session = session;
    }

    public final @NotNull XDebugSession getSession() {
        return session;
    }

    public abstract @NotNull XDebuggerEditorsProvider getEditorsProvider();

    public XBreakpointHandler<?> @NotNull [] getBreakpointHandlers() {
        return XBreakpointHandler.EMPTY_ARRAY;
    }

    public void startStepOver(@Nullable XSuspendContext context) {
    }

    public void startStepInto(@Nullable XSuspendContext context) {
    }

    public void startStepOut(@Nullable XSuspendContext context) {
    }

    public void resume(@Nullable XSuspendContext context) {
    }

    public void stop() {
    }

    public @Nullable XDebuggerEvaluator getEvaluator() {
        return null;
    }

    public final synchronized ProcessHandler getProcessHandler() {
        if (processHandler == null) {
            // If doGetProcessHandler gives null, this stub stays null, while the platform supplies
            // a default handler in its place.
            processHandler = doGetProcessHandler();
        }
        return processHandler;
    }

    protected @Nullable ProcessHandler doGetProcessHandler() {
        return null;
    }

    public @NotNull ExecutionConsole createConsole() {
        ConsoleViewImpl console = new ConsoleViewImpl(session.getProject());
        console.attachToProcess(getProcessHandler());
        return console;
    }

    public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar, @NotNull DefaultActionGroup settings) {
    }
}
