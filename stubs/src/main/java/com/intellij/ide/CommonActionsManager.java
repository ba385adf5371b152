// Stand-in for the IntelliJ Platform's CommonActionsManager: the expand and collapse actions of a tree.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class CommonActionsManager {
    private static final CommonActionsManager INSTANCE = new CommonActionsManager();

    public static CommonActionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The component argument is unused here, but the platform's version registers the action's
     * shortcut on it.
     */
    public AnAction createExpandAllAction(TreeExpander expander, JComponent component) {
        return new AnAction("Expand All", "Expand All", null) {
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                expander.expandAll();
            }
        };
    }

    public AnAction createCollapseAllAction(TreeExpander expander, JComponent component) {
        return new AnAction("Collapse All", "Collapse All", null) {
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                expander.collapseAll();
            }
        };
    }
}
