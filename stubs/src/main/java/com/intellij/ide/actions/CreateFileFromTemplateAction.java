// Stand-in for the IntelliJ Platform's CreateFileFromTemplateAction: builds the dialog the action offers for a
// directory (the directory comes as the event's psi.Element).
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class CreateFileFromTemplateAction extends AnAction {
    protected CreateFileFromTemplateAction(String text, String description, Icon icon) {
        super(text, description, icon);
    }

    protected abstract void buildDialog(@NotNull Project project, @NotNull PsiDirectory directory, CreateFileFromTemplateDialog.@NotNull Builder builder);

    protected abstract String getActionName(PsiDirectory directory, @NotNull String newName, String templateName);

    public CreateFileFromTemplateDialog.@NotNull Builder createDialog(@NotNull Project project, @NotNull PsiDirectory directory) {
        CreateFileFromTemplateDialog.Builder builder = CreateFileFromTemplateDialog.createDialog();
        buildDialog(project, directory, builder);
        return builder;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        if (e.getProject() != null && e.getDataContext().getData("psi.Element") instanceof PsiDirectory directory) {
            createDialog(e.getProject(), directory);
        }
    }
}
