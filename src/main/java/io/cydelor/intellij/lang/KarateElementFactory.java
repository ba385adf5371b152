/*
 * Builds Karate PSI elements by parsing throwaway text. Each method wraps the wanted snippet in a
 * minimal feature, parses it as a file through PsiFileFactory, and returns the first element of
 * the needed type, or null if none is found. JSON text is first reformatted by JsonUtils.reformat.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.common.JsonUtils;
import io.cydelor.intellij.lang.psi.KarateDocString;
import io.cydelor.intellij.lang.psi.KarateMethodStep;

public class KarateElementFactory {

    /**
     * Minimal Feature and Scenario lines so the step that follows parses inside a scenario.
     */
    private static final String HEADER = "Feature:\nScenario:\n";

    private KarateElementFactory() {
        // only static methods
    }

    public static KarateFile createFile(Project project, String text) {
        return (KarateFile) PsiFileFactory.getInstance(project).createFileFromText("dummy.feature", KarateFileType.INSTANCE, text);
    }

    public static PsiElement createLineFeed(Project project) {
        KarateFile dummyFile = createFile(project, "\n");
        // Returns the leaf at offset 0 of a file whose whole text is one newline.
        return dummyFile.findElementAt(0);
    }

    public static KarateDocString createDocString(Project project, String original) {
        original = JsonUtils.reformat(original, true, true, false);
        // The triple-quoted block after def makes the reformatted text parse as a doc string.
        KarateFile dummyFile = createFile(project, HEADER + "* def foo = \n\"\"\"\n" + original + "\n\"\"\"\n");
        return PsiTreeUtil.findChildOfType(dummyFile, KarateDocString.class);
    }

    public static KarateJsonMixin createJson(Project project, String original, boolean pretty, boolean lenient) {
        original = JsonUtils.reformat(original, pretty, lenient, false);
        KarateFile dummyFile;
        // Pretty output spans lines, so it goes inside a triple-quoted block; compact output
        // follows def on the same line.
        if (pretty) {
            dummyFile = createFile(project, HEADER + "* def foo = \n\"\"\"\n" + original + "\n\"\"\"\n");
        } else {
            dummyFile = createFile(project, HEADER + "* def foo = " + original);
        }
        return PsiTreeUtil.findChildOfType(dummyFile, KarateJsonMixin.class);
    }

    public static KarateMethodStep createMethodStep(Project project, String name) {
        // The name is pasted unescaped after "method", so it must parse as that step's argument.
        KarateFile dummyFile = createFile(project, HEADER + "* method " + name);
        return PsiTreeUtil.findChildOfType(dummyFile, KarateMethodStep.class);
    }


}
