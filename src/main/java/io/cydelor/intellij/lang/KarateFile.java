/*
 * PSI root for a parsed Karate document, binding the file view to the Karate language and
 * reporting the shared KarateFileType singleton as its type.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;

public class KarateFile extends PsiFileBase {

    public KarateFile(@NotNull FileViewProvider viewProvider) {
        super(viewProvider, KarateLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public FileType getFileType() {
        return KarateFileType.INSTANCE;
    }

    @Override
    public String toString() {
        return "Karate File";
    }

}
