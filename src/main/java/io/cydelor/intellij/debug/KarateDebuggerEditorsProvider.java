/*
 * Gives debugger expression editors the Karate file type, so text typed there is parsed into a
 * Karate PSI file.
 */
package io.cydelor.intellij.debug;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.LocalTimeCounter;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProviderBase;

import io.cydelor.intellij.lang.KarateFileType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateDebuggerEditorsProvider extends XDebuggerEditorsProviderBase {

    @Override
    protected PsiFile createExpressionCodeFragment(@NotNull Project project, @NotNull final String text, @Nullable final PsiElement context, final boolean isPhysical) {
        // Builds a file named "karate-exp." plus the Karate default extension, stamped with the
        // current LocalTimeCounter value; the context element is not used.
        return PsiFileFactory.getInstance(project).createFileFromText("karate-exp." + getFileType().getDefaultExtension(), getFileType(), text, LocalTimeCounter.currentTime(), isPhysical);
    }

    @NotNull
    @Override
    public FileType getFileType() {
        return KarateFileType.INSTANCE;
    }
}
