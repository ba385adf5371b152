/*
 * Static helpers for Karate PSI code: turning an element into a one-based line number, stripping
 * quote characters from literal text, and gathering the assignment steps an element can see.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateAssignStep;
import io.cydelor.intellij.lang.psi.KarateBackgroundPart;
import io.cydelor.intellij.lang.psi.KarateScenarioOutlinePart;
import io.cydelor.intellij.lang.psi.KarateScenarioPart;

import java.util.ArrayList;
import java.util.List;

public class KarateLangUtils {

    private KarateLangUtils() {
    }

    /**
     * Document line numbers start at 0, so one is added. When the file has no document the result
     * is 0, which no real line can return.
     */
    public static int getLineNumber(PsiElement element) {
        PsiFile file = element.getContainingFile();
        Document document = PsiDocumentManager.getInstance(file.getProject()).getDocument(file);
        if (document == null) {
            return 0;
        }

        int offset = element.getTextOffset();
        return document.getLineNumber(offset) + 1;
    }

    public static String stripQuotes(String text) {
        // Text is changed only when it starts with a quote, and then every single and double quote
        // is removed, inner ones too: 'a"b' becomes ab. Empty text throws
        // StringIndexOutOfBoundsException.
        char c = text.charAt(0);
        if (c == '"' || c == '\'') {
            return text.replaceAll("['\"]", "");
        }
        return text;
    }

    /**
     * Background steps come first, then those of the nearest enclosing scenario, or of the
     * enclosing outline when there is no scenario. The background must be a direct child of the
     * file, while steps are collected at any depth.
     */
    public static List<KarateAssignStep> getAssignSteps(PsiElement currentElement) {
        List<KarateAssignStep> assignSteps = new ArrayList<>();

        PsiFile file = currentElement.getContainingFile();
        KarateBackgroundPart backgroundPart = PsiTreeUtil.getChildOfType(file, KarateBackgroundPart.class);
        if (backgroundPart != null) {
            assignSteps.addAll(PsiTreeUtil.findChildrenOfType(backgroundPart, KarateAssignStep.class));
        }

        KarateScenarioPart scenarioPart = PsiTreeUtil.getParentOfType(currentElement, KarateScenarioPart.class);
        if (scenarioPart != null) {
            assignSteps.addAll(PsiTreeUtil.findChildrenOfType(scenarioPart, KarateAssignStep.class));
        } else {
            KarateScenarioOutlinePart scenarioOutlinePart = PsiTreeUtil.getParentOfType(currentElement, KarateScenarioOutlinePart.class);
            if (scenarioOutlinePart != null) {
                assignSteps.addAll(PsiTreeUtil.findChildrenOfType(scenarioOutlinePart, KarateAssignStep.class));
            }
        }

        return assignSteps;
    }
}
