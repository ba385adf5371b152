/*
 * Single Karate file type bound to the Karate language, named Karate and using feature as the
 * default extension. The private constructor makes INSTANCE the only object, and KarateFile
 * returns it from getFileType.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public final class KarateFileType extends LanguageFileType {

    public static final KarateFileType INSTANCE = new KarateFileType();

    private KarateFileType() {
        super(KarateLanguage.INSTANCE);
    }

    @NonNls
    @NotNull
    @Override
    public String getName() {
        return "Karate";
    }

    @NlsContexts.Label
    @NotNull
    @Override
    public String getDescription() {
        return "Karate";
    }

    @NotNull
    @Override
    public String getDefaultExtension() {
        return "feature";
    }

    @Override
    public Icon getIcon() {
        return KarateIcons.FILE;
    }

}
