/*
 * New-file action that creates a Karate feature file from a template, and stays available while
 * indexes are built because it is DumbAware. The dialog offers one kind, whose template name
 * Karate.feature matches the ID in KarateFileTemplateGroup. The same label text serves as the
 * action description, the dialog title and the command name.
 */
package io.cydelor.intellij.lang;

import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.psi.PsiDirectory;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class KarateFileTemplateAction extends CreateFileFromTemplateAction implements DumbAware {

    private static final String label = "Create new Karate Feature File";

    public KarateFileTemplateAction() {
        super("Karate Feature File", label, KarateIcons.FILE);
    }

    @Override
    protected void buildDialog(@NotNull Project project, @NotNull PsiDirectory directory, CreateFileFromTemplateDialog.@NotNull Builder builder) {
        builder.setTitle(label);
        builder.addKind("Karate", KarateIcons.FILE, "Karate.feature");
    }

    @Override
    protected @NlsContexts.Command String getActionName(PsiDirectory directory, @NonNls @NotNull String newName, @NonNls String templateName) {
        return label;
    }

}
