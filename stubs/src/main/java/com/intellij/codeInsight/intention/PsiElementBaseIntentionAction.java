// Stand-in for the IntelliJ Platform's PsiElementBaseIntentionAction: an intention asked about the leaf at the
// caret, or else the leaf just before it.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public abstract class PsiElementBaseIntentionAction implements IntentionAction {
    public abstract void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException;

    public abstract boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element);

    @Override
    public final boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
        return getElement(project, editor, file) != null;
    }

    @Override
    public final void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
        PsiElement element = getElement(project, editor, file);
        if (element != null) {
            invoke(project, editor, element);
        }
    }

    private PsiElement getElement(Project project, Editor editor, PsiFile file) {
        if (editor == null || file == null) {
            return null;
        }
        int offset = editor.getCaretModel().getOffset();
        PsiElement element = file.findElementAt(offset);
        if (element != null && isAvailable(project, editor, element)) {
            return element;
        }
        element = offset > 0 ? file.findElementAt(offset - 1) : null;
        return element != null && isAvailable(project, editor, element) ? element : null;
    }
}
