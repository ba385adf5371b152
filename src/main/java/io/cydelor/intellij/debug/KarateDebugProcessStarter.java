/*
 * Builds the debug process for a Karate run: a ContextAwareDebugProcess that chooses between a
 * Java debug process and a KarateDebugProcess stored under "Java" and "Karate" in a shared map.
 * The Karate process's event callback sets the context to "Karate", and a listener on the Java
 * debugger's context manager resets it to "Java". A process listener on the Java process handler
 * connects the Karate client once the server port appears in output.
 */
package io.cydelor.intellij.debug;

import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.engine.JavaDebugProcess;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;

import io.cydelor.intellij.common.KarateAppService;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class KarateDebugProcessStarter extends XDebugProcessStarter {

    private final DebugProcess debugProcess;
    private final DebuggerSession debuggerSession;
    private final JavaParameters params;
    private final JavaRunConfigurationModule module;

    KarateDebugProcessStarter(DebugProcess debugProcess, DebuggerSession debuggerSession, JavaRunConfigurationModule module, JavaParameters params) {
        this.debugProcess = debugProcess;
        this.debuggerSession = debuggerSession;
        this.module = module;
        this.params = params;
    }

    @NotNull
    @Override
    public XDebugProcess start(@NotNull XDebugSession session) throws ExecutionException {
        ExecutionResult executionResult = debugProcess.getExecutionResult();
        Map<String, XDebugProcess> context = new HashMap<>();
        ContextAwareDebugProcess contextAwareDebugProcess = new ContextAwareDebugProcess(
                session,
                executionResult.getProcessHandler(),
                context,
                "Java"
        );

        KarateDebugProcess karateDebugProcess = new KarateDebugProcess(
                session,
                module,
                () -> contextAwareDebugProcess.setContext("Karate")
        );
        // Example: after a Karate event sets "Karate", a THREADS_REFRESH event keeps it, while any
        // other event, such as a Java pause, switches back to "Java".
        debuggerSession.getContextManager().addListener((suspendContext, event) -> {
            boolean isKarateBreakpointHit = event == DebuggerSession.Event.THREADS_REFRESH && contextAwareDebugProcess.isKarate();
            if (!isKarateBreakpointHit) {
                contextAwareDebugProcess.setContext("Java");
            }
        });
        context.put("Karate", karateDebugProcess);
        JavaDebugProcess javaDebugProcess = JavaDebugProcess.create(session, debuggerSession);
        context.put("Java", javaDebugProcess);

        // Attached to the Java process handler so the listener sees the program's output,
        // including the port line.
        javaDebugProcess.getProcessHandler().addProcessListener(
                new KarateDebugProcessListener(karateDebugProcess, session, params)
        );
        // report the debugger session start once, here rather than in the listener
        KarateAppService.get().sendTelemetry("debugger_session");
        // Returning the wrapper makes it the session's debug process, which KarateDebugUtils and
        // KarateDebugProcess.doGetProcessHandler depend on.
        return contextAwareDebugProcess;
    }

}
