// Stand-in for the IntelliJ Platform's CreateFileFromTemplateAction: builds the dialog the action offers for a
// directory (the directory comes as the event's psi.Element), and creates the file its OK names.
package com.intellij.ide.actions;

import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

import java.util.Map;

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
        // This only builds the dialog's builder and then drops it, but the platform's action shows
        // the dialog and creates the file its OK names.
        if (e.getProject() != null && e.getDataContext().getData("psi.Element") instanceof PsiDirectory directory) {
            createDialog(e.getProject(), directory);
        }
    }

    /**
     * The dialog's OK: the named file, from the template of the first kind that buildDialog offers.
     */
    public @NotNull PsiFile createFile(@NotNull Project project, @NotNull PsiDirectory directory, @NotNull String name) {
        return createFile(name, createDialog(project, directory).getKinds().get(0).templateName(), directory);
    }

    protected PsiFile createFile(String name, @NotNull String templateName, @NotNull PsiDirectory dir) {
        return createFileFromTemplate(name, FileTemplateManager.getInstance(dir.getProject()).getInternalTemplate(templateName), dir);
    }

    public static @NotNull PsiFile createFileFromTemplate(@NotNull String name, @NotNull FileTemplate template, @NotNull PsiDirectory dir) {
        String suffix = "." + template.getExtension();
        String baseName = name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
        PsiFile file = dir.createFile(baseName + suffix);
        Document document = PsiDocumentManager.getInstance(dir.getProject()).getDocument(file);
        document.setText(template.getText(Map.of("NAME", baseName)));
        FileDocumentManager.getInstance().saveDocument(document);
        return file;
    }
}
