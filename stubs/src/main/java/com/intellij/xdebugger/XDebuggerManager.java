// Stand-in for the IntelliJ Platform's XDebuggerManager: the breakpoints and the debug sessions of a project.
// Sessions print their stops to the output the start gives (System.out by default).
package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.util.messages.Topic;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;

import java.io.PrintStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XDebuggerManager {
    public static final Topic<XDebuggerManagerListener> TOPIC = new Topic<>("XDebuggerManager", XDebuggerManagerListener.class);
    private static final Key<XDebuggerManager> KEY = Key.create("XDebuggerManager");

    private final Project project;
    private final XBreakpointManager breakpointManager = new XBreakpointManager();
    private volatile XDebugSession currentSession;
    private PrintStream out = System.out;

    private XDebuggerManager(Project project) {
        this.project = project;
    }

    public static synchronized XDebuggerManager getInstance(@NotNull Project project) {
        XDebuggerManager manager = project.getUserData(KEY);
        if (manager == null) {
            manager = new XDebuggerManager(project);
            project.putUserData(KEY, manager);
        }
        return manager;
    }

    public @NotNull XBreakpointManager getBreakpointManager() {
        return breakpointManager;
    }

    /**
     * Returns the session started last, and it stays set after that session stops; the platform's
     * manager instead follows the session selected in the debugger's UI.
     */
    public @Nullable XDebugSession getCurrentSession() {
        return currentSession;
    }

    /**
     * Starts a session with the starter's process; its process's output begins once the listeners of TOPIC knew.
     */
    public @NotNull XDebugSession startSession(@NotNull ExecutionEnvironment environment, @NotNull XDebugProcessStarter starter) throws ExecutionException {
        XDebugSession session = new XDebugSession(environment);
        session.init(starter.start(session));
        currentSession = session;
        project.getMessageBus().syncPublisher(TOPIC).processStarted(session.getDebugProcess());
        session.getDebugProcess().getProcessHandler().startNotify();
        return session;
    }

    /**
     * setOutput and print have no counterpart in the platform's XDebuggerManager; they exist only
     * in this stub.
     */
    public synchronized void setOutput(@NotNull PrintStream out) {
        this.out = out;
    }

    synchronized void print(String text) {
        out.println(text);
    }
}
