// Stand-in for the IntelliJ Platform's XDebuggerActionHandler: a debugger action's handler on the current session.
package com.intellij.xdebugger.impl.actions.handlers;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.impl.actions.DebuggerActionHandler;

import org.jetbrains.annotations.NotNull;

public abstract class XDebuggerActionHandler extends DebuggerActionHandler {
    @Override
    public void perform(@NotNull Project project, @NotNull AnActionEvent event) {
        XDebugSession session = XDebuggerManager.getInstance(project).getCurrentSession();
        if (session != null) {
            perform(session, event.getDataContext());
        }
    }

    @Override
    public boolean isEnabled(@NotNull Project project, @NotNull AnActionEvent event) {
        XDebugSession session = XDebuggerManager.getInstance(project).getCurrentSession();
        return session != null && isEnabled(session, event.getDataContext());
    }

    protected abstract boolean isEnabled(@NotNull XDebugSession session, DataContext dataContext);

    protected abstract void perform(@NotNull XDebugSession session, DataContext dataContext);
}
