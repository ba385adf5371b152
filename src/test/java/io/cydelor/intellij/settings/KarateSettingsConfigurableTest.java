/*
 * Tests two settings pages. One is the application page, which must refuse an offline licence
 * whose signature fails verification and stay signed out. The other is the Karate code style page,
 * whose indent spinner value must reach the formatter run through Main. Both tests create the
 * page's components and call reset before editing, then apply, and they locate controls with find.
 */
package io.cydelor.intellij.settings;

import com.intellij.application.options.CodeStyle;
import com.intellij.idea.Main;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.ui.components.ActionLink;

import io.cydelor.intellij.common.KarateAppService;
import io.cydelor.intellij.common.TabTextArea;
import io.cydelor.intellij.common.TestLicense;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.function.Predicate;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateSettingsConfigurableTest {

    /**
     * Returns the first component the predicate accepts, in depth-first order; a container is
     * tested before its children, and null means no match.
     */
    private static Component find(Container container, Predicate<Component> wanted) {
        for (Component c : container.getComponents()) {
            Component found = wanted.test(c) ? c : c instanceof Container child ? find(child, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void applyWithUnsignedOfflineTextEndsRefused() throws Exception {
        TestLicense.clear();
        // The page under test is the first registered applicationConfigurable extension.
        Configurable page = (Configurable) PluginManagerCore.getInstance(PluginManagerCore.getExtensions("com.intellij.applicationConfigurable").get(0));
        Container panel = page.createComponent();
        // Loads the stored settings into the new components so that isModified compares against
        // them.
        page.reset();
        ((ActionLink) find(panel, c -> c instanceof ActionLink link && link.getText().equals("Enter Offline License"))).doClick();
        // Builds a JSON payload with ver, enc and sig fields whose signature the test expects to
        // fail verification; the whole payload is then base64-encoded as typed text.
        String sig = Base64.getEncoder().encodeToString(new byte[64]);
        String payload = "{\"ver\":\"1\",\"enc\":\"e30=\",\"sig\":\"" + sig + "\"}";
        ((TabTextArea) find(panel, c -> c instanceof TabTextArea)).setText(Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
        assertTrue(page.isModified());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The failure is reported on System.out, so output is captured while apply runs.
        System.setOut(new PrintStream(printed, true));
        try {
            page.apply();
            // Waits up to 100 polls of 50 ms, about 5 seconds, for the page to stop reporting
            // changes before the output is checked.
            for (int i = 0; i < 100 && page.isModified(); i++) {
                Thread.sleep(50);
            }
        } finally {
            // Restores System.out and disposes the page even if apply throws.
            System.setOut(out);
            page.disposeUIResources();
        }
        assertTrue(printed.toString().contains("[INFORMATION] [Karate] failed to apply license: signature verification failed"), printed.toString());
        assertFalse(KarateAppService.get().getLicense().isSignedIn());
    }

    @Test
    void codeStyleIndentAppliedReachesTheFormatter(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("users.feature"), "Feature: users\n\nScenario: get\n* print 'a'\n");
        Project project = new ProjectImpl(dir);
        CodeStyleSettings settings = CodeStyle.getSettings(project);
        // The page edits a clone, and apply is expected to write the indent back into the project
        // settings the formatter reads.
        Configurable page = new KarateCodeStyleSettingsProvider().createConfigurable(settings, settings.clone());
        Container panel = page.createComponent();
        page.reset();
        // Held in an array so the lambda can change it; it counts only JSpinner components, so
        // index 1 is the second spinner found.
        int[] spinners = {0};
        ((JSpinner) find(panel, c -> c instanceof JSpinner && spinners[0]++ == 1)).setValue(4);
        page.apply();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new Main(project, new PrintStream(out, true)).run("format", new String[]{"users.feature"}));
        // An indent of 4 puts Scenario at 4 spaces and its step at 8.
        assertEquals("Feature: users\n\n    Scenario: get\n        * print 'a'\n", out.toString());
    }
}
