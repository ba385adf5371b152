/*
 * Turns IntelliJ debugger commands (step over, into and out, resume, step back, hot reload, stop)
 * into Debug Adapter Protocol requests, all sent through the single DapClient held in handler.
 * Step and resume requests carry the thread id read from the DynamicKarateSuspendContext the IDE
 * passes in. The process also supplies the Karate breakpoint handler, evaluator and editors
 * provider, while the process handler and console come from the session's registered debug
 * process. The client is connected elsewhere, through getHandler, once the debug server's port is
 * known; until then requests go to an unconnected client.
 */
package io.cydelor.intellij.debug;

import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.Constraints;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.util.ArrayUtil;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XSuspendContext;

import io.cydelor.intellij.debug.actions.KarateHotReloadAction;
import io.cydelor.intellij.debug.actions.KarateStepBackAction;
import io.cydelor.intellij.debug.dap.DapClient;
import io.cydelor.intellij.debug.dap.DynamicKarateSuspendContext;
import io.cydelor.intellij.debug.dap.request.ContinueRequest;
import io.cydelor.intellij.debug.dap.request.DisconnectRequest;
import io.cydelor.intellij.debug.dap.request.RestartRequest;
import io.cydelor.intellij.debug.dap.request.StepBackRequest;
import io.cydelor.intellij.debug.dap.request.StepIntoRequest;
import io.cydelor.intellij.debug.dap.request.StepNextRequest;
import io.cydelor.intellij.debug.dap.request.StepOutRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateDebugProcess extends XDebugProcess {

    @NotNull
    private final KarateDebuggerEditorsProvider debuggerEditorsProvider;
    @NotNull
    private final KarateBreakpointHandler breakpointHandler;
    @NotNull
    private final Runnable onKarateDebugEvent;
    @NotNull
    private final KarateDebugEvaluator evaluator;
    @NotNull
    private final JavaRunConfigurationModule module;
    /**
     * Created with the process so KarateDebugProcessListener can fetch it through getHandler and
     * connect it later; stop() uses isInitialized to tell whether that connection happened.
     */
    @NotNull
    private final DapClient handler = new DapClient();

    /**
     * Debug process constructor.
     *
     * @param session             Provides common manipulation with a debug session: session start and pause, adding and removing breakpoints.
     * @param module              The application's context to use.
     * @param onKarateDebugEvent Runnable on karate debug event.
     */
    protected KarateDebugProcess(
            @NotNull XDebugSession session,
            @NotNull final JavaRunConfigurationModule module,
            @NotNull final Runnable onKarateDebugEvent
    ) {
        super(session);
        this.module = module;
        this.onKarateDebugEvent = onKarateDebugEvent;
        // The evaluator and breakpoint handler receive this instance, so they can reach the
        // client, module and event callback through the getters.
        evaluator = new KarateDebugEvaluator(this);
        debuggerEditorsProvider = new KarateDebuggerEditorsProvider();
        breakpointHandler = new KarateBreakpointHandler(this);
    }

    private static int getCurrentThreadId(XSuspendContext xSuspendContext) {
        // Unchecked cast: any other XSuspendContext type raises ClassCastException, and a null
        // context passes the cast but fails on the method call. stepBack and hotReload use an
        // instanceof check instead.
        DynamicKarateSuspendContext context = (DynamicKarateSuspendContext) xSuspendContext;
        return context.getCurrentThreadId();
    }

    public JavaRunConfigurationModule getModule() {
        return module;
    }

    public DapClient getHandler() {
        return handler;
    }

    public KarateBreakpointHandler getBreakpointHandler() {
        return breakpointHandler;
    }

    public Runnable getOnKarateDebugEvent() {
        return onKarateDebugEvent;
    }

    /**
     * Returns {@link XDebuggerEditorsProvider} instance, which provides editors for expression input UI components.
     *
     * @return {@link XDebuggerEditorsProvider} instance
     */
    @NotNull
    @Override
    public XDebuggerEditorsProvider getEditorsProvider() {
        return debuggerEditorsProvider;
    }

    @Nullable
    @Override
    protected ProcessHandler doGetProcessHandler() {
        // The session's debug process is the ContextAwareDebugProcess that
        // KarateDebugProcessStarter returns, not this instance, so its process handler is the one
        // used.
        return getSession().getDebugProcess().getProcessHandler();
    }

    @NotNull
    @Override
    public ExecutionConsole createConsole() {
        // Takes the console from the same session-level debug process rather than building one
        // here.
        return getSession().getDebugProcess().createConsole();
    }

    @Override
    public void startStepOver(@Nullable XSuspendContext context) {
        // Asserts run only when the JVM enables them; otherwise a null context fails inside
        // getCurrentThreadId.
        assert context != null;
        // Step over is sent as a step-next request for the suspended thread.
        handler.sendRequest(new StepNextRequest(
                getCurrentThreadId(context)
        ));
    }

    @Override
    public void startStepInto(@Nullable XSuspendContext context) {
        assert context != null;
        handler.sendRequest(new StepIntoRequest(
                getCurrentThreadId(context)
        ));
    }

    @Override
    public void startStepOut(@Nullable XSuspendContext context) {
        assert context != null;
        handler.sendRequest(new StepOutRequest(
                getCurrentThreadId(context)
        ));
    }

    @Override
    public void resume(@Nullable XSuspendContext context) {
        assert context != null;
        handler.sendRequest(new ContinueRequest(
                getCurrentThreadId(context)
        ));
    }

    /**
     * Not an IDE override; it is a public entry point separate from the standard step commands. A
     * context that is not a DynamicKarateSuspendContext (for example while suspended in Java code)
     * sends nothing.
     */
    public void stepBack(XSuspendContext context) {
        if (context instanceof DynamicKarateSuspendContext) {
            handler.sendRequest(new StepBackRequest(
                    ((DynamicKarateSuspendContext) context).getCurrentThreadId()
            ));
        }
    }

    public void hotReload(XSuspendContext context) {
        if (context instanceof DynamicKarateSuspendContext) {
            // A restart request carries no thread id; the context is checked only to require an
            // active Karate suspension.
            handler.sendRequest(new RestartRequest());
        }
    }

    @Override
    public void stop() {
        // Disconnect is sent only if the client finished connecting. shutdown runs in either case,
        // so stopping before the port is found still reaches it.
        if (handler.isInitialized()) {
            handler.sendRequest(new DisconnectRequest());
        }
        handler.shutdown();
    }

    @Override
    public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar, @NotNull DefaultActionGroup settings) {
        // Both actions are looked up by id in ActionManager and placed relative to the toolbar
        // actions with ids "Rerun" and "Stop".
        AnAction hotReloadAction = ActionManager.getInstance().getAction(KarateHotReloadAction.ACTION_ID);
        leftToolbar.add(hotReloadAction, new Constraints(Anchor.AFTER, "Rerun"));
        AnAction stepBackAction = ActionManager.getInstance().getAction(KarateStepBackAction.ACTION_ID);
        leftToolbar.add(stepBackAction, new Constraints(Anchor.AFTER, "Stop"));
    }

    /**
     * Return {@link KarateDebugEvaluator} that can evaluate expressions in karate programming language.
     *
     * @return {@link XDebuggerEvaluator} instance
     */
    @Nullable
    @Override
    public XDebuggerEvaluator getEvaluator() {
        return evaluator;
    }

    @Override
    public XBreakpointHandler<?> @NotNull [] getBreakpointHandlers() {
        // Appends the Karate handler to the inherited handlers instead of replacing them.
        return ArrayUtil.append(super.getBreakpointHandlers(), breakpointHandler);
    }

}
