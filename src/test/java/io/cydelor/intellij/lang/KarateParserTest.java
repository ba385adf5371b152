package io.cydelor.intellij.lang;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateBackgroundPart;
import io.cydelor.intellij.lang.psi.KarateDocString;
import io.cydelor.intellij.lang.psi.KarateFeaturePart;
import io.cydelor.intellij.lang.psi.KarateScenarioOutlinePart;
import io.cydelor.intellij.lang.psi.KarateScenarioPart;
import io.cydelor.intellij.lang.psi.KarateStep;
import io.cydelor.intellij.lang.psi.KarateTableRows;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateParserTest {

    static PsiFile parse(String text) {
        return PsiFileFactory.getInstance(new ProjectImpl(Paths.get("."))).createFileFromText("test.feature", KarateFileType.INSTANCE, text);
    }

    @Test
    void parsesTheMainParts() {
        PsiFile file = parse("""
                @smoke
                Feature: users
                  Background:
                    * url 'http://localhost'
                  Scenario: get
                    Given path 'users'
                    When method get
                    * def body =
                      \"""
                      { "id": 1 }
                      \"""
                  Scenario Outline: create <name>
                    * table cats
                      | name | age |
                      | 'a'  | 1   |
                    Examples:
                      | name |
                      | Bob  |
                """);
        assertInstanceOf(KarateFile.class, file);
        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
        assertNotNull(PsiTreeUtil.getChildOfType(file, KarateFeaturePart.class).getTags());
        assertEquals(1, PsiTreeUtil.getChildrenOfTypeAsList(PsiTreeUtil.getChildOfType(file, KarateBackgroundPart.class), KarateStep.class).size());
        KarateScenarioPart scenario = PsiTreeUtil.getChildOfType(file, KarateScenarioPart.class);
        assertEquals(3, scenario.getStepList().size());
        assertNotNull(PsiTreeUtil.findChildOfType(scenario, KarateDocString.class));
        KarateScenarioOutlinePart outline = PsiTreeUtil.getChildOfType(file, KarateScenarioOutlinePart.class);
        assertEquals(1, outline.getExamplesPartList().size());
        assertEquals(2, PsiTreeUtil.findChildOfType(outline.getStepList().get(0), KarateTableRows.class).getTableRowList().size());
    }
}
