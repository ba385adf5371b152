// Stand-in for the IntelliJ Platform's AnAction: an action with its text, description and icon.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
    private final String text;
    private final String description;
    private final Icon icon;
    private final Presentation templatePresentation = new Presentation();

    protected AnAction() {
        this(null, null, null);
    }

    protected AnAction(String text) {
        this(text, null, null);
    }

    /**
     * The template presentation is not given this text, description and icon, as the platform's
     * constructor does.
     */
    protected AnAction(String text, String description, Icon icon) {
        this.text = text;
        this.description = description;
        this.icon = icon;
    }

    public String getTemplateText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public abstract void actionPerformed(@NotNull AnActionEvent e);

    public void update(@NotNull AnActionEvent e) {
    }

    public @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }
}
