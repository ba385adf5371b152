// Stand-in for the IntelliJ Platform's EnterHandlerDelegate: asked before and after Enter is typed.
package com.intellij.codeInsight.editorActions.enter;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public interface EnterHandlerDelegate {
    enum Result {
        Default, Continue, DefaultForceIndent, DefaultSkipIndent, Stop
    }

    Result preprocessEnter(@NotNull PsiFile file, @NotNull Editor editor, @NotNull Ref<Integer> caretOffset, @NotNull Ref<Integer> caretAdvance,
                           @NotNull DataContext dataContext, EditorActionHandler originalHandler);

    Result postProcessEnter(@NotNull PsiFile file, @NotNull Editor editor, @NotNull DataContext dataContext);
}
