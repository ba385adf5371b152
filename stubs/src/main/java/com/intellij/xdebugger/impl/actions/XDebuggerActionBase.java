// Stand-in for the IntelliJ Platform's XDebuggerActionBase: an action that runs its handler when enabled.
package com.intellij.xdebugger.impl.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.impl.DebuggerSupport;

import org.jetbrains.annotations.NotNull;

public abstract class XDebuggerActionBase extends AnAction {
    private static final DebuggerSupport SUPPORT = new DebuggerSupport();

    protected abstract @NotNull DebuggerActionHandler getHandler(@NotNull DebuggerSupport debuggerSupport);

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        Project project = e.getProject();
        DebuggerActionHandler handler = getHandler(SUPPORT);
        // Enablement is checked only here; unlike the platform's class, this stub has no update
        // that sets it from the handler.
        if (project != null && handler.isEnabled(project, e)) {
            handler.perform(project, e);
        }
    }
}
