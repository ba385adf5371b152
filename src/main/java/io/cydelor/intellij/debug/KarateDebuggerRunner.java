/*
 * Runs Karate debug sessions under the IDE's debug executor, for Karate run configurations and,
 * when the pro check passes, for other Java run configurations. The generic runner drives
 * execution and calls attachVirtualMachine, which hands off to the internal method. That method
 * first adjusts the Java launch parameters according to the kind of state. For Karate states it
 * swaps the main class; for plain Java states it adds a debug port property and an extra jar. It
 * then attaches the JVM debugger on the UI thread and starts an XDebugger session backed by
 * KarateDebugProcessStarter, carrying results and checked exceptions back through atomic
 * references.
 */
package io.cydelor.intellij.debug;

import com.intellij.debugger.DebuggerManagerEx;
import com.intellij.debugger.DefaultDebugEnvironment;
import com.intellij.debugger.engine.DebugProcessImpl;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.debugger.impl.GenericDebuggerRunner;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.configurations.JavaCommandLineState;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.configurations.RemoteConnection;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.xdebugger.XDebuggerManager;

import io.cydelor.intellij.common.KarateAppService;
import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.run.KarateProjectService;
import io.cydelor.intellij.run.KarateRunConfiguration;
import io.cydelor.intellij.run.KarateRunProfileState;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateDebuggerRunner extends GenericDebuggerRunner {

    /**
     * Identifier returned by getRunnerId so the platform can tell this runner apart from the other
     * registered runners.
     */
    private static final String RUNNER_ID = "KarateDebuggerRunner";

    @Override
    @NotNull
    public String getRunnerId() {
        return RUNNER_ID;
    }

    @Override
    public boolean canRun(@NotNull String executorId, @NotNull RunProfile profile) {
        // Only the standard debug executor qualifies. Karate configurations are always accepted,
        // other JavaRunConfigurationBase profiles only while isProEnabled is true, and every other
        // executor or profile gets false.
        if (DefaultDebugExecutor.EXECUTOR_ID.equals(executorId)) {
            if (profile instanceof KarateRunConfiguration) {
                return true;
            }
            if (profile instanceof JavaRunConfigurationBase) {
                return KaratePluginUtils.isProEnabled();
            }
        }
        return false;
    }

    @Override
    public void execute(@NotNull ExecutionEnvironment environment) throws ExecutionException {
        // The pro check runs before the environment reaches the generic runner, which later calls
        // attachVirtualMachine below.
        KaratePluginUtils.failIfNotProWithMessage();
        super.execute(environment);
    }

    @Nullable
    @Override
    protected RunContentDescriptor attachVirtualMachine(RunProfileState state, @NotNull ExecutionEnvironment env, RemoteConnection connection, long pollTimeout) throws ExecutionException {
        // Every attach request goes through the internal method, which falls back to the
        // superclass for state types it does not handle.
        return attachVirtualMachineInternal(state, env, connection, pollTimeout);
    }

    /**
     * The parameter changes are made before the JVM is attached. The module and params captured
     * here are later handed to the process starter.
     */
    private RunContentDescriptor attachVirtualMachineInternal(RunProfileState state, ExecutionEnvironment env, RemoteConnection connection, long pollTimeout) throws ExecutionException {
        JavaRunConfigurationModule module;
        JavaParameters params;
        if (state instanceof KarateRunProfileState) {
            var karateState = (KarateRunProfileState) state;
            module = karateState.getConfiguration().getConfigurationModule();
            params = karateState.getJavaParameters();
            var projectService = module.getProject().getService(KarateProjectService.class);
            var karateVersion = projectService.getKarateVersion();
            // Versions below 1.4 (0.x and 1.0 to 1.3) are rejected here.
            if (karateVersion.matches("(0|1\\.[0-3])(\\..*)?")) {
                throw new ExecutionException("Debug requires at least Karate version 1.4");
            }
            // Karate states launch this debug entry point instead of the configuration's own main
            // class.
            params.setMainClass("io.cydelor.debug.Main");
        } else if (state instanceof JavaCommandLineState) {
            var javaState = (JavaCommandLineState) state;
            // The cast relies on canRun, which admits non-Karate profiles only when they are
            // JavaRunConfigurationBase.
            var javaRunProfile = (JavaRunConfigurationBase) env.getRunProfile();
            module = javaRunProfile.getConfigurationModule();
            params = javaState.getJavaParameters();
            params.getVMParametersList().add("-Dkarate.debug.port=0"); // just finds any random (free) port
            // The jar path from KarateAppService is appended to the classpath, so the launched
            // program can load classes from it next to the user's code.
            var extraPath = KarateAppService.get().getKarateIdeJarPath();
            params.getClassPath().add(extraPath.toFile());
        } else {
            // Any other state kind gets the stock Java debugger attach, with no Karate parameters
            // applied.
            return super.attachVirtualMachine(state, env, connection, pollTimeout);
        }
        // The lambda cannot return a value or throw a checked exception out of invokeAndWait. The
        // descriptor and any ExecutionException are therefore stored here and read once the call
        // returns.
        AtomicReference<RunContentDescriptor> result = new AtomicReference<>();
        AtomicReference<ExecutionException> ex = new AtomicReference<>();
        // invokeAndWait blocks this thread until the lambda has run on the UI thread.
        // ModalityState.any() lets it run even while a modal dialog is showing.
        ApplicationManager.getApplication().invokeAndWait(() -> {
            try {
                DefaultDebugEnvironment environment = new DefaultDebugEnvironment(env, state, connection, pollTimeout);
                final DebuggerSession debuggerSession = DebuggerManagerEx.getInstanceEx(env.getProject()).attachVirtualMachine(environment);
                // This RuntimeException and the one below are not caught by either catch, so they
                // are never stored in ex.
                if (debuggerSession == null) {
                    throw new RuntimeException("failed to start debug session: attach failed");
                }

                DebugProcessImpl debugProcess = debuggerSession.getProcess();
                // A process that is already detaching has its session disposed before failing, so
                // no half-started session is left behind.
                if (debugProcess.isDetached() || debugProcess.isDetaching()) {
                    debuggerSession.dispose();
                    throw new RuntimeException("failed to start debug session: detached / detaching");
                }

                // The starter receives the same module and launch parameters that were prepared
                // above.
                var debugProcessStarter = new KarateDebugProcessStarter(debugProcess, debuggerSession, module, params);
                XDebuggerManager debuggerManager = XDebuggerManager.getInstance(env.getProject());
                // The descriptor of the newly started XDebugger session becomes this method's
                // return value.
                result.set(debuggerManager.startSession(env, debugProcessStarter).getRunContentDescriptor());
            } catch (ProcessCanceledException e) {
                // Ignore
            } catch (ExecutionException e) {
                ex.set(e);
            }
        }, ModalityState.any());
        // An ExecutionException raised inside the UI-thread callback is rethrown here on the
        // caller's thread.
        if (ex.get() != null) {
            throw ex.get();
        }
        // After a ProcessCanceledException neither reference is set, so the method returns null,
        // which the @Nullable override allows.
        return result.get();
    }
    
}
