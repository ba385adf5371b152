/*
 * Parses feature text into a PSI tree through PsiFileFactory and the Karate file type, then checks
 * which element classes come out. It covers the top-level parts of a feature, one step of every
 * kind from a table, and recovery from broken steps so that the following scenario still parses
 * cleanly. Each parse uses a new project over the working folder, and no files are written.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.*;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateParserTest {

    static PsiFile parse(String text) {
        // The file name gives the parsed text the .feature extension, while the file type is
        // passed explicitly.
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
        // Well-formed text must give no error element anywhere in the tree.
        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
        assertNotNull(PsiTreeUtil.getChildOfType(file, KarateFeaturePart.class).getTags());
        // The Background holds exactly one direct step, the url line.
        assertEquals(1, PsiTreeUtil.getChildrenOfTypeAsList(PsiTreeUtil.getChildOfType(file, KarateBackgroundPart.class), KarateStep.class).size());
        KarateScenarioPart scenario = PsiTreeUtil.getChildOfType(file, KarateScenarioPart.class);
        // Given, When and the def are three steps, and the doc string belongs to the last of them.
        assertEquals(3, scenario.getStepList().size());
        assertNotNull(PsiTreeUtil.findChildOfType(scenario, KarateDocString.class));
        KarateScenarioOutlinePart outline = PsiTreeUtil.getChildOfType(file, KarateScenarioOutlinePart.class);
        assertEquals(1, outline.getExamplesPartList().size());
        // The table's row count includes its header row, so one header plus one data row gives 2.
        assertEquals(2, PsiTreeUtil.findChildOfType(outline.getStepList().get(0), KarateTableRows.class).getTableRowList().size());
    }

    // step text, PSI class of the step, a PSI class that its content must hold
    static final Object[][] STEPS = {
            {"def a = { a: 'x', \"b\": [1, 2.5, -3e2, true, null] }", KarateAssignStep.class, KarateArray.class},
            {"json j =\n\"\"\"\n{ \"id\": 1 }\n\"\"\"", KarateAssignStep.class, KarateObject.class},
            {"xml x =\n\"\"\"\n<a>\n  <b>1</b>\n</a>\n\"\"\"", KarateAssignStep.class, KarateXml.class},
            {"xmlstring s = <a>1</a>", KarateAssignStep.class, KarateXml.class},
            {"def p = $.store.book[0]", KarateAssignStep.class, KarateJsonPath.class},
            {"def q = /root/a", KarateAssignStep.class, KarateXmlPath.class},
            {"def f = function(a) { if (a === 1) return a; return a !== 2 ? `v ${a}` : a ** 2 }", KarateAssignStep.class, KarateTernaryExpr.class},
            {"def g = (a, b) => a.c[b] == 1 && !a.d // note", KarateAssignStep.class, KarateArrowFunctionExpr.class},
            {"def r = call read('b.feature') { id: 1 }", KarateAssignStep.class, KarateCallStep.class},
            {"text t =\n\"\"\"\nplain { text\n\"\"\"", KarateTextStep.class, KarateDocStringText.class},
            {"match each a.b == '#number'", KarateMatchStep.class, KarateExprRhs.class},
            {"match a != 1", KarateMatchStep.class, KarateExprRhs.class},
            {"match a contains only [1]", KarateMatchStep.class, KarateArray.class},
            {"match a !contains { b: 1 }", KarateMatchStep.class, KarateObject.class},
            {"match a contains deep { b: 1 }", KarateMatchStep.class, KarateObject.class},
            {"match 1 !within [2]", KarateMatchStep.class, KarateArray.class},
            {"match a ==\n\"\"\"\n{ b: 1 }\n\"\"\"", KarateMatchStep.class, KarateDocString.class},
            {"callonce read('c.feature') { id: 1 }", KarateCallStep.class, KarateObject.class},
            {"method delete", KarateMethodStep.class, null},
            {"eval\n\"\"\"\nvar i = 0\nfor (const k of a) { i++ }\n\"\"\"", KarateEvalStep.class, KarateForInStatement.class},
            {"table t\n| a | b |\n| 1 | 'x' |", KarateTableStep.class, KarateTableRows.class},
            {"set a.b = 1", KarateSetStep.class, KarateSetRhs.class},
            {"set a\n| path | value |\n| b | 1 |", KarateSetStep.class, KarateTableRows.class},
            {"remove a $.b", KarateRemoveStep.class, null},
            {"replace t.one = 'x'", KarateReplaceStep.class, null},
            {"header Accept = 'json'", KarateCommandStep.class, KarateAssignExpr.class},
            {"form field name = 'x'", KarateCommandStep.class, KarateAssignExpr.class},
            {"retry until status == 200", KarateCommandStep.class, KarateConditionalExpr.class},
            {"path 'users', id", KarateCommandStep.class, KarateExprComma.class},
            {"status 200", KarateCommandStep.class, KarateLiteralExpr.class},
            {"if (a == 1) karate.log('one')", KarateIfStatement.class, KarateFunctionCallExpr.class},
            {"delete a.b", KarateDeleteStatement.class, KarateRefExpr.class},
            {"driver.click('#b')", KarateFunctionCallExpr.class, KarateRefExpr.class},
    };

    @Test
    void parsesEveryStepKind() {
        // Every step goes into a single scenario, so one parse must accept all kinds in sequence;
        // a step that swallowed the next line would break the count check below.
        StringBuilder text = new StringBuilder("Feature: steps\nScenario: all\n");
        for (Object[] row : STEPS) {
            text.append("* ").append(row[0]).append('\n');
        }
        PsiFile file = parse(text.toString());
        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
        List<KarateStep> steps = PsiTreeUtil.getChildOfType(file, KarateScenarioPart.class).getStepList();
        assertEquals(STEPS.length, steps.size());
        for (int i = 0; i < STEPS.length; i++) {
            KarateStep step = steps.get(i);
            // A step holds either Karate step content or JavaScript, and the first child of
            // whichever is present gives its kind; for example, the if statement is reached
            // through getStepJs.
            PsiElement kind = (step.getStepContent() != null ? step.getStepContent() : step.getStepJs()).getFirstChild();
            assertInstanceOf((Class<?>) STEPS[i][1], kind, (String) STEPS[i][0]);
            // A null third column means only the step's kind is checked.
            if (STEPS[i][2] != null) {
                assertNotNull(PsiTreeUtil.findChildOfType(kind, (Class<? extends PsiElement>) STEPS[i][2]), (String) STEPS[i][0]);
            }
        }
    }

    @Test
    void recoversFromBrokenSteps() {
        // The three broken inputs are an unclosed doc string, an object missing its colon, and a
        // stray line after a step. Each is followed by a tagged second scenario.
        for (String broken : new String[] {"* def a =\n\"\"\"\n{ \"a\": 1\n", "* def a = { \"a\" 1 }\n", "* def a = 1\nstray text\n"}) {
            PsiFile file = parse("Feature: f\nScenario: one\n" + broken + "@last\nScenario: two\n* def b = 2\n");
            assertFalse(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty(), broken);
            KarateScenarioPart two = PsiTreeUtil.getChildrenOfTypeAsList(file, KarateScenarioPart.class).get(1);
            // The @last tag must still attach to scenario two, so recovery has to stop before the
            // tag and not inside it.
            assertNotNull(two.getTags(), broken);
            assertTrue(PsiTreeUtil.findChildrenOfType(two, PsiErrorElement.class).isEmpty(), broken);
            assertNotNull(two.getStepList().get(0).getStepContent().getAssignStep(), broken);
        }
        // Text before the Feature line must come back as an error element starting with that text.
        PsiFile file = parse("stray text\nFeature: f\nScenario: one\n* def b = 2\n");
        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).stream().anyMatch(e -> e.getText().startsWith("stray text")));
    }
}
