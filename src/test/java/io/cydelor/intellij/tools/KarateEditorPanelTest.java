/*
 * Parses feature text into a PSI file and checks how KarateEditorPanel splits the steps into
 * HttpBlockPanel rows. It also checks the method box of the first block and the path field for a
 * path step with no argument. The test reads blocks straight from the components of the scroll
 * pane's view panel.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import io.cydelor.intellij.lang.KarateFileType;

import java.awt.Component;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KarateEditorPanelTest {

    @Test
    void groupsStepsIntoHttpBlocks() {
        // The project is only needed to obtain the factory that parses the text.
        PsiFileFactory factory = PsiFileFactory.getInstance(new ProjectImpl(Paths.get(".")));
        PsiFile file = factory.createFileFromText("a.feature", KarateFileType.INSTANCE, """
                Feature: a
                  Background:
                    * url 'http://h'
                  Scenario: b
                    Given path 'a'
                    When method get
                    * def x = 1
                    Then status 200
                    Given path 'b'
                    When method post
                    When method put
                    * print 'end'
                """);
        KarateEditorPanel panel = new KarateEditorPanel(file);
        List<List<String>> blocks = new ArrayList<>();
        // Only HttpBlockPanel children are blocks; each is recorded as the text of its steps.
        for (Component c : ((JPanel) panel.scrollPane.getViewport().getView()).getComponents()) {
            if (c instanceof HttpBlockPanel block) {
                blocks.add(block.steps.stream().map(s -> s.getText()).toList());
            }
        }
        // The Background url step joins the first scenario block together with the def and status
        // steps after its method. A second method after "method post" starts its own block, and
        // the trailing print step forms a block too.
        assertEquals(List.of(
                List.of("* url 'http://h'", "Given path 'a'", "When method get", "* def x = 1", "Then status 200"),
                List.of("Given path 'b'", "When method post"),
                List.of("When method put"),
                List.of("* print 'end'")), blocks);
        // The first block's "method get" step shows as the upper-case item GET.
        assertEquals("GET", ((HttpBlockPanel) ((JPanel) panel.scrollPane.getViewport().getView()).getComponent(0)).methodBox.getSelectedItem());
        ((HttpBlockPanel) ((JPanel) panel.scrollPane.getViewport().getView()).getComponent(3)).methodBox.setSelectedItem("POST");
        PsiFile lone = factory.createFileFromText("b.feature", KarateFileType.INSTANCE, "Feature: b\n  Scenario: c\n    * path");
        // A path step with no argument leaves the path field empty instead of failing.
        assertEquals("", ((HttpBlockPanel) ((JPanel) new KarateEditorPanel(lone).scrollPane.getViewport().getView()).getComponent(0)).pathField.getText());
    }

}
