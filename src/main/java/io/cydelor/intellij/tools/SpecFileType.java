/*
 * Defines a file type backed by the plain text language, so these files get no language-specific
 * parsing. The shared INSTANCE is what SpecEditorProvider compares a file's type against.
 */
package io.cydelor.intellij.tools;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SpecFileType extends LanguageFileType {

    public static final SpecFileType INSTANCE = new SpecFileType();

    /**
     * Protected, so outside the package and subclasses code uses INSTANCE, the object the
     * provider's equals check matches.
     */
    protected SpecFileType() {
        super(PlainTextLanguage.INSTANCE);
    }

    @Override
    public @NonNls @NotNull String getName() {
        return "Karate Spec";
    }

    @Override
    public @NlsContexts.Label @NotNull String getDescription() {
        return "Karate Spec";
    }

    @Override
    public @NlsSafe @NotNull String getDefaultExtension() {
        return "txt";
    }

    @Override
    public Icon getIcon() {
        return AllIcons.General.Web;
    }
}
