// Stand-in for the IntelliJ Platform's XDebugSession: drives its debug process (breakpoints, stops, stepping, stop)
// and prints each stop (position, frames, variables) and each breakpoint's check.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.intellij.xdebugger.impl.ui.tree.nodes.XValueNodeImpl;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XDebugSession {
    private final ExecutionEnvironment environment;
    private final XDebuggerManager manager;
    private final List<XDebugSessionListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean stopped = new AtomicBoolean();
    private XDebugProcess debugProcess;
    private RunContentDescriptor descriptor;
    private volatile XSuspendContext suspendContext;
    private volatile XStackFrame currentStackFrame;

    public XDebugSession(@NotNull ExecutionEnvironment environment) {
        this.environment = environment;
        this.manager = XDebuggerManager.getInstance(environment.getProject());
    }

    /**
     * Gives the process the breakpoints of its handlers' types, and ends the session when its process ends.
     */
    void init(XDebugProcess process) {
        debugProcess = process;
        // This stub hands breakpoints over only once, here; the platform also registers or
        // unregisters breakpoints added or removed later.
        for (XBreakpointHandler<?> handler : process.getBreakpointHandlers()) {
            for (XLineBreakpoint<?> breakpoint : manager.getBreakpointManager().getAllBreakpoints()) {
                if (handler.getBreakpointTypeClass().isInstance(breakpoint.getType())) {
                    register(handler, breakpoint);
                }
            }
        }
        process.registerAdditionalActions(new DefaultActionGroup(), new DefaultActionGroup(), new DefaultActionGroup());
        ProcessHandler processHandler = process.getProcessHandler();
        descriptor = new RunContentDescriptor(process.createConsole(), processHandler);
        processHandler.addProcessListener(new ProcessListener() {
            @Override
            public void processTerminated(ProcessEvent event) {
                stopProcess();
                suspendContext = null;
                listeners.forEach(XDebugSessionListener::sessionStopped);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <B> void register(XBreakpointHandler<B> handler, Object breakpoint) {
        handler.registerBreakpoint((B) breakpoint);
    }

    public @NotNull Project getProject() {
        return environment.getProject();
    }

    public @NotNull XDebugProcess getDebugProcess() {
        return debugProcess;
    }

    public RunContentDescriptor getRunContentDescriptor() {
        return descriptor;
    }

    public void addSessionListener(@NotNull XDebugSessionListener listener) {
        listeners.add(listener);
    }

    public boolean isSuspended() {
        return suspendContext != null;
    }

    public @Nullable XSuspendContext getSuspendContext() {
        return suspendContext;
    }

    public @Nullable XStackFrame getCurrentStackFrame() {
        return currentStackFrame;
    }

    public void setCurrentStackFrame(@NotNull XExecutionStack executionStack, @NotNull XStackFrame frame, boolean isTopFrame) {
        // This stub only stores the frame, while the platform also tells the session listeners
        // that the frame changed.
        currentStackFrame = frame;
    }

    public void setBreakpointVerified(@NotNull XLineBreakpoint<?> breakpoint) {
        manager.print("breakpoint at " + where(breakpoint.getSourcePosition()) + " verified");
    }

    public void setBreakpointInvalid(@NotNull XLineBreakpoint<?> breakpoint, @Nullable String errorMessage) {
        manager.print("breakpoint at " + where(breakpoint.getSourcePosition()) + " invalid" + (errorMessage == null ? "" : ": " + errorMessage));
    }

    public boolean breakpointReached(@NotNull XLineBreakpoint<?> breakpoint, @Nullable String evaluatedLogExpression, @NotNull XSuspendContext suspendContext) {
        paused(suspendContext, breakpoint);
        // This stub always returns true and checks no condition, log expression or suspend policy;
        // the platform evaluates these and may return false so that the process goes on.
        return true;
    }

    public void positionReached(@NotNull XSuspendContext suspendContext) {
        paused(suspendContext, null);
    }

    /**
     * The stop is printed, then the listeners told, on a pooled thread: its frames and variables come in on the
     * threads that called here.
     */
    private void paused(XSuspendContext context, XLineBreakpoint<?> breakpoint) {
        XExecutionStack stack = context.getActiveExecutionStack();
        currentStackFrame = stack != null ? stack.getTopFrame() : null;
        suspendContext = context;
        XStackFrame frame = currentStackFrame;
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
            List<String> lines = new ArrayList<>();
            lines.add("stopped at " + (frame == null ? "?" : where(frame.getSourcePosition()))
                    + (breakpoint == null ? "" : " (breakpoint at " + where(breakpoint.getSourcePosition()) + ")"));
            try {
                if (stack != null) {
                    for (XStackFrame f : frames(stack)) {
                        lines.add("  frame " + where(f.getSourcePosition()));
                    }
                }
                if (frame != null) {
                    XValueNodeImpl.print(frame, "  ", lines);
                }
            } catch (RuntimeException e) {
                lines.add("  error: " + e.getMessage());
            }
            manager.print(String.join("\n", lines));
            listeners.forEach(XDebugSessionListener::sessionPaused);
        });
    }

    private static List<XStackFrame> frames(XExecutionStack stack) {
        List<XStackFrame> frames = new ArrayList<>();
        CompletableFuture<List<XStackFrame>> done = new CompletableFuture<>();
        stack.computeStackFrames(0, new XExecutionStack.XStackFrameContainer() {
            @Override
            public void addStackFrames(@NotNull List<? extends XStackFrame> stackFrames, boolean last) {
                frames.addAll(stackFrames);
                if (last) {
                    done.complete(frames);
                }
            }

            @Override
            public void errorOccurred(@NotNull String errorMessage) {
                done.complete(frames);
            }
        });
        try {
            return done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return frames;
        }
    }

    private String where(@Nullable XSourcePosition position) {
        if (position == null) {
            return "?";
        }
        Path path = Paths.get(position.getFile().getPath());
        Path base = Paths.get(getProject().getBasePath());
        return (path.startsWith(base) ? base.relativize(path) : path) + ":" + (position.getLine() + 1);
    }

    public void stepOver(boolean ignoreBreakpoints) {
        // The ignoreBreakpoints flag is unused in this stub; the platform mutes breakpoints during
        // the step when it is true.
        debugProcess.startStepOver(resumed());
    }

    public void stepInto() {
        debugProcess.startStepInto(resumed());
    }

    public void stepOut() {
        debugProcess.startStepOut(resumed());
    }

    public void resume() {
        debugProcess.resume(resumed());
    }

    private XSuspendContext resumed() {
        XSuspendContext context = suspendContext;
        // In this stub listeners get no sessionResumed call, while the platform sends one on each
        // resume or step.
        suspendContext = null;
        currentStackFrame = null;
        return context;
    }

    /**
     * Stops the debug process, then waits a while for its process to end before ending it.
     */
    public void stop() {
        ProcessHandler processHandler = debugProcess.getProcessHandler();
        stopProcess();
        // The platform detaches or destroys the process at once, depending on the handler's
        // detachIsDefault. This stub instead calls the debug process's stop first and destroys the
        // process only if it has not ended within 5000 ms.
        if (!processHandler.waitFor(5000)) {
            processHandler.destroyProcess();
        }
    }

    private void stopProcess() {
        if (stopped.compareAndSet(false, true)) {
            debugProcess.stop();
        }
    }
}
