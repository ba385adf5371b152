// Stand-in for the IntelliJ Platform's DebuggerActionHandler: what a debugger action does, and when.
package com.intellij.xdebugger.impl.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public abstract class DebuggerActionHandler {
    public abstract void perform(@NotNull Project project, @NotNull AnActionEvent event);

    public abstract boolean isEnabled(@NotNull Project project, @NotNull AnActionEvent event);
}
