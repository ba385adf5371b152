/*
 * Handles the step-back action. It is enabled only while the session is suspended and
 * KarateDebugUtils finds a debug process for it. When performed, it calls stepBack on that process
 * with the session's current suspend context.
 */
package io.cydelor.intellij.debug.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.impl.actions.handlers.XDebuggerActionHandler;

import io.cydelor.intellij.debug.KarateDebugUtils;

import org.jetbrains.annotations.NotNull;

class KarateStepBackActionHandler extends XDebuggerActionHandler {

    @NotNull
    static final XDebuggerActionHandler INSTANCE = new KarateStepBackActionHandler();

    private KarateStepBackActionHandler() {
    }

    @Override
    protected boolean isEnabled(@NotNull XDebugSession session, DataContext dataContext) {
        // can only step back in suspended state (via stack frame)
        if (!session.isSuspended()) {
            return false;
        }
        return KarateDebugUtils.getDebugProcess(session) != null;
    }

    @Override
    protected void perform(@NotNull XDebugSession session, DataContext dataContext) {
        // There is no null check here because perform relies on isEnabled having already confirmed
        // that a debug process exists.
        var debugProcess = KarateDebugUtils.getDebugProcess(session);
        debugProcess.stepBack(session.getSuspendContext());
    }
}
