/*
 * Exercises actions and editors as registered in the running IDE. Importing an OpenAPI spec fills
 * the Karate tool window only when the gate's licence is set. Opening a feature file gives a
 * single editor with preview. Opening a payloads file gives a spec editor whose first button
 * prints a diff against the generated payloads. runImport sets and clears the licence around each
 * action call.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiManager;

import io.cydelor.intellij.common.TestLicense;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToolsJobsTest {

    /**
     * One GET /pets operation whose 200 response is an object with an integer id.
     */
    static final String SPEC = """
            swagger: "2.0"
            info:
              title: Pets
            paths:
              /pets:
                get:
                  responses:
                    200:
                      schema:
                        type: object
                        properties:
                          id:
                            type: integer
            """;

    /**
     * Writes the text to a file in the directory and looks it up in the local virtual file system.
     */
    static VirtualFile write(Path dir, String name, String text) throws Exception {
        return LocalFileSystem.getInstance().findFileByNioFile(Files.writeString(dir.resolve(name), text));
    }

    /**
     * Runs the registered import action on the file; only the gate's licence is set, and cleared after.
     */
    static void runImport(Project project, VirtualFile file, boolean ultimate) {
        AnAction action = ActionManager.getInstance().getAction("Karate.Import");
        // The data context answers only the project and virtual-file keys and returns null for
        // anything else.
        AnActionEvent event = new AnActionEvent(id -> "project".equals(id) ? project : CommonDataKeys.VIRTUAL_FILE.getName().equals(id) ? file : null);
        try {
            if (ultimate) {
                TestLicense.set("ideulti");
            }
            action.actionPerformed(event);
        } finally {
            TestLicense.clear();
        }
    }

    @Test
    void importFillsTheRegisteredToolWindowBehindTheGate(@TempDir Path dir) throws Exception {
        Project project = new ProjectImpl(dir);
        VirtualFile spec = write(dir, "pets.yaml", SPEC);
        // Fetched before importing, so the test checks the very panel instance the action fills.
        KarateToolWindowPanel panel = ImportAction.getKarateToolWindowPanel(project);
        runImport(project, spec, false);
        // Without the licence the action leaves the panel's spec data unset.
        assertNull(panel.specData);
        runImport(project, spec, true);
        assertTrue(ToolWindowManager.getInstance(project).getToolWindow("Karate").isVisible());
        Map<String, Object> root = (Map) panel.tree.getModel().getRoot();
        // The root is named "file name - spec title".
        assertEquals("pets.yaml - Pets", root.get("name"));
        Object get = panel.tree.getModel().getChild(panel.tree.getModel().getChild(root, 0), 0);
        // The generated script for GET /pets turns the integer id into a sample of 0.
        assertEquals("\n* path '/pets'\n* method get\n* status 200\n* match response == {\"id\":0}\n", ((Map) get).get("script"));
    }

    @Test
    void editorsOfTheRegisteredProvidersAndShowDiff(@TempDir Path dir) throws Exception {
        Project project = new ProjectImpl(dir);
        FileEditorManager editors = FileEditorManager.getInstance(project);
        VirtualFile a = write(dir, "a.feature", "Feature: a\n  Scenario: b\n    * method get\n");
        FileEditor[] feature = editors.openFile(a, true);
        assertEquals(1, feature.length);
        assertInstanceOf(KarateEditorWithPreview.class, feature[0]);
        assertEquals(a, feature[0].getFile());
        // The spec is imported first; the expected diff then marks only the added comment line
        // with "-" and the unchanged lines with two spaces.
        runImport(project, write(dir, "pets.yaml", SPEC), true);
        FileEditor[] payloads = editors.openFile(write(dir, "pets-payloads.js", "// edited\npayloads['/pets#get_response'] = {id:0};\n"), true);
        assertEquals(1, payloads.length);
        SpecEditorPanel panel = ((SpecEditor) payloads[0]).panel;
        PrintStream out = System.out;
        ByteArrayOutputStream diff = new ByteArrayOutputStream();
        System.setOut(new PrintStream(diff, true));
        try {
            ((JButton) panel.root.getComponent(0)).doClick();
        } finally {
            System.setOut(out);
        }
        assertEquals("- // edited\n  payloads['/pets#get_response'] = {id:0};\n  \n", diff.toString());
        Disposer.dispose(payloads[0]);
        // A second editor for the feature file is created only to be disposed along with the
        // first.
        Disposer.dispose(new KarateEditor(PsiManager.getInstance(project).findFile(a)));
    }

}
