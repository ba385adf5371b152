/*
 * Presents several debug processes, keyed by context name, to one debug session as a single
 * process. The current context, starting at the constructor's default and changed by setContext,
 * picks the entry that stepping, resume, evaluation, the editors provider and the console come
 * from. Breakpoint handlers, extra toolbar actions and stop go to every process in the map,
 * whatever the context. The process handler passed in is returned unchanged.
 */
package io.cydelor.intellij.debug;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XSuspendContext;

import java.util.Arrays;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The session's one debug process over the named processes of its map. Stepping, resume, evaluation and the
 * editors go to the process of the current context; breakpoints, actions and stop reach all of them.
 */
public class ContextAwareDebugProcess extends XDebugProcess {

    private final ProcessHandler processHandler;
    private final Map<String, XDebugProcess> debugProcesses;
    /**
     * volatile, so a switch made by setContext on one thread is seen by the next delegated call on
     * another. It must name a key of debugProcesses: for any other value current() returns null
     * and each delegating method throws NullPointerException.
     */
    private volatile String currentContext;

    public ContextAwareDebugProcess(@NotNull XDebugSession session,
                                    @NotNull ProcessHandler processHandler,
                                    @NotNull Map<String, XDebugProcess> debugProcesses,
                                    @NotNull String defaultContext) {
        super(session);
        this.processHandler = processHandler;
        this.debugProcesses = debugProcesses;
        this.currentContext = defaultContext;
    }

    public void setContext(@NotNull String context) {
        currentContext = context;
    }

    /**
     * Uses the same literal key that getKarateProcess reads.
     */
    public boolean isKarate() {
        return "Karate".equals(currentContext);
    }

    public KarateDebugProcess getKarateProcess() {
        // Returns null when the map has no Karate key; the cast throws ClassCastException if that
        // entry is some other kind of process.
        return (KarateDebugProcess) debugProcesses.get("Karate");
    }

    private XDebugProcess current() {
        return debugProcesses.get(currentContext);
    }

    @NotNull
    @Override
    public XDebuggerEditorsProvider getEditorsProvider() {
        return current().getEditorsProvider();
    }

    @Override
    public XBreakpointHandler<?> @NotNull [] getBreakpointHandlers() {
        // Handlers of all processes are joined into one array in the map's iteration order, so
        // breakpoints reach every process whether or not it is current.
        return debugProcesses.values().stream()
                .flatMap(process -> Arrays.stream(process.getBreakpointHandlers()))
                .toArray(XBreakpointHandler<?>[]::new);
    }

    @Override
    protected ProcessHandler doGetProcessHandler() {
        return processHandler;
    }

    @NotNull
    @Override
    public ExecutionConsole createConsole() {
        return current().createConsole();
    }

    @Override
    public void startStepOver(@Nullable XSuspendContext context) {
        current().startStepOver(context);
    }

    @Override
    public void startStepInto(@Nullable XSuspendContext context) {
        current().startStepInto(context);
    }

    @Override
    public void startStepOut(@Nullable XSuspendContext context) {
        current().startStepOut(context);
    }

    @Override
    public void resume(@Nullable XSuspendContext context) {
        current().resume(context);
    }

    @Nullable
    @Override
    public XDebuggerEvaluator getEvaluator() {
        return current().getEvaluator();
    }

    @Override
    public void stop() {
        // Every process is stopped, not only the current one.
        debugProcesses.values().forEach(XDebugProcess::stop);
    }

    @Override
    public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar, @NotNull DefaultActionGroup settings) {
        // Each process adds its actions to the same three groups, so their actions appear side by
        // side.
        debugProcesses.values().forEach(process -> process.registerAdditionalActions(leftToolbar, topToolbar, settings));
    }

}
