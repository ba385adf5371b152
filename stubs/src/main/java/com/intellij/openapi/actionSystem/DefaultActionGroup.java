// Stand-in for the IntelliJ Platform's DefaultActionGroup: a list of actions.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultActionGroup extends AnAction {
    private final List<AnAction> children = new ArrayList<>();

    public DefaultActionGroup() {
    }

    public void add(@NotNull AnAction action) {
        children.add(action);
    }

    /**
     * Added after the others: the actions that the constraints refer to are the platform's own, not here.
     */
    public void add(@NotNull AnAction action, @NotNull Constraints constraints) {
        add(action);
    }

    public AnAction[] getChildren(AnActionEvent e) {
        return children.toArray(new AnAction[0]);
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
    }
}
