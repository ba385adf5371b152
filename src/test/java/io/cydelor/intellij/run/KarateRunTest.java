/*
 * Tests the Karate run support against a fresh temporary project for each test. The project holds
 * a feature file under src/test/java, and a Main driver prints into an in-memory buffer. The tests
 * cover marker listing, run configurations built from a file or file:line location, licence-gated
 * runs, the settings editor, Karate version detection, console highlighting and hyperlinks, and
 * the runtime hook chosen by Karate version. The licence is global state, so it is cleared after
 * each test and every test starts unlicensed.
 */
package io.cydelor.intellij.run;

import com.intellij.ProjectTopics;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.FileHyperlinkInfo;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.idea.Main;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootEvent;

import io.cydelor.intellij.common.TestLicense;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateRunTest {

    /**
     * Line numbers the tests rely on, after the text block strips its indent: Feature 1, Scenario
     * 3, Scenario Outline 6, Examples header row 10, Bob row 11.
     */
    static final String FEATURE = """
            Feature: users

              Scenario: get
                * print 'a'

              Scenario Outline: add <name>
                * print name

                Examples:
                  | name |
                  | Bob  |
            """;

    /**
     * JUnit injects a new empty directory for each test, so files written by one test never reach
     * another.
     */
    @TempDir
    Path dir;
    Project project;
    /**
     * Collects everything Main prints; start and the tests reset it so each check sees only one
     * command's output.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Main main;

    @BeforeEach
    void setUp() throws IOException {
        // Files.writeString does not create parent directories, so they must exist first.
        Files.createDirectories(dir.resolve("src/test/java"));
        Files.writeString(dir.resolve("src/test/java/users.feature"), FEATURE);
        project = new ProjectImpl(dir);
        // Autoflush is on, so the buffer holds the whole output as soon as a command returns.
        main = new Main(project, new PrintStream(out, true));
    }

    @AfterEach
    void clearLicense() {
        // A licence set by one test would otherwise let later tests pass or fail the gate wrongly.
        TestLicense.clear();
    }

    /**
     * Splits a command into its name and arguments, so start("run", "a.feature:6") calls
     * main.run("run", ["a.feature:6"]); it fails the test if the run reports false.
     */
    String start(String... command) {
        out.reset();
        assertTrue(main.run(command[0], java.util.Arrays.copyOfRange(command, 1, command.length)));
        return out.toString();
    }

    /**
     * Turns a "path" or "path:line" target into a location and asks the producer for the
     * configuration a user would get from that context.
     */
    KarateRunConfiguration configuration(String target) {
        return new KarateRunConfigurationProducer().createConfigurationFromContext(new ConfigurationContext(main.location(target)));
    }

    @Test
    void markers() {
        // One line per Feature or Scenario keyword, numbered as traced on FEATURE; steps and
        // example rows are not listed.
        assertEquals("1 Feature:\n3 Scenario:\n6 Scenario Outline:\n", start("markers", "src/test/java/users.feature"));
    }

    @Test
    void configurationFromContext() {
        KarateRunConfiguration config = configuration("src/test/java/users.feature:3");
        // The name is the file name without extension plus the line, while the Karate path is the
        // absolute file path plus the same line.
        assertEquals("users:3", config.getName());
        assertEquals(dir.resolve("src/test/java/users.feature") + ":3", config.getKaratePath());
        // A directory target yields the bare absolute directory path, with no line suffix.
        assertEquals(dir.resolve("src/test/java").toString(), configuration("src/test/java").getKaratePath());
    }

    @Test
    void runRefusedThenBehindTheGate() {
        // Unlicensed, the run prints the refusal but still reports success to start.
        assertTrue(start("run", "src/test/java/users.feature:6").contains("Running tests requires a PLUS subscription"));
        TestLicense.set("ideplus");
        String output = start("run", "src/test/java/users.feature:6");
        assertTrue(output.contains(" com.intuit.karate.Main -H io.cydelor.intellij.IntellijRuntimeHook " + dir.resolve("src/test/java/users.feature") + ":6\n"), output);
        assertTrue(output.contains("\nsrc/test/java/users.feature:11\nexit code 0\n"), output);
        // The relative location printed by the run is also mapped to its absolute path.
        assertTrue(output.contains(" src/test/java/users.feature:11 -> " + dir.resolve("src/test/java/users.feature") + ":11\n"), output);
    }

    @Test
    void settingsEditorAppliedThenRun() throws Exception {
        // Line numbers: @outline tag 3, outline 4, Examples header 8, Bob 9, Ann 10, the untagged
        // Scenario 12.
        Files.writeString(dir.resolve("src/test/java/tagged.feature"), """
                Feature: tagged

                  @outline
                  Scenario Outline: add <name>
                    * print name

                    Examples:
                      | name |
                      | Bob  |
                      | Ann  |

                  Scenario: get
                    * print 'a'
                """);
        TestLicense.set("ideplus");
        KarateRunConfiguration config = configuration("src/test/java/tagged.feature");
        KarateRunSettingsEditor editor = (KarateRunSettingsEditor) config.getConfigurationEditor();
        // Fills the editor from the configuration before any field is edited, so applyTo later
        // writes back known values.
        editor.resetFrom(config);
        List<JTextComponent> fields = new ArrayList<>();
        textFields(editor.getComponent(), fields);
        // The fields come in depth-first order, and the assertions below show that indexes 1, 2
        // and 3 are environment, tags and thread count.
        fields.get(1).setText("dev");
        fields.get(2).setText("@outline");
        fields.get(3).setText("x");
        editor.applyTo(config);
        // The test expects a non-numeric thread count such as "x" to leave the thread count at 1.
        assertEquals(1, config.getKarateThreads());
        out.reset();
        main.run(config);
        String output = out.toString();
        assertTrue(output.contains("karateEnv=dev\n") && output.contains("karateTags=@outline\n"), output);
        assertTrue(output.contains(" -e dev -t @outline "), output);
        assertTrue(output.contains("\nsrc/test/java/tagged.feature:9\nsrc/test/java/tagged.feature:10\nexit code 0\n"), output);
        fields.get(3).setText("2");
        editor.applyTo(config);
        // With threads set to 2, "-T 2" comes before the environment and tags, and the whole-file
        // path carries no line.
        assertEquals("[-T, 2, -e, dev, -t, @outline, " + dir.resolve("src/test/java/tagged.feature") + "]", parameters(config));
    }

    /**
     * Depth-first walk that collects text components in component order; a text component is not
     * searched for nested children.
     */
    static void textFields(Container container, List<JTextComponent> fields) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextComponent field) {
                fields.add(field);
            } else if (c instanceof Container child) {
                textFields(child, fields);
            }
        }
    }

    @Test
    void version() throws IOException {
        // With no properties file present, the version command prints just an empty line.
        assertEquals("\n", start("version"));
        Files.writeString(dir.resolve("src/test/java/karate-meta.properties"), "karate.version=1.4.1\nkarate.build=x\n");
        // Project and Main are rebuilt after writing the properties file, and the test then
        // expects the karate.version value.
        main = new Main(new ProjectImpl(dir), new PrintStream(out, true));
        assertEquals("1.4.1\n", start("version"));
    }

    @Test
    void firstExamplesRowIsNotRunnable() {
        assertEquals("users", configuration("src/test/java/users.feature:10").getName());
        assertEquals("users:11", configuration("src/test/java/users.feature:11").getName());
    }

    @Test
    void configurationMatchesByPath() {
        KarateRunConfigurationProducer producer = new KarateRunConfigurationProducer();
        KarateRunConfiguration whole = configuration("src/test/java/users.feature");
        assertTrue(producer.isConfigurationFromContext(whole, new ConfigurationContext(main.location("src/test/java/users.feature"))));
        // A whole-file configuration matches the file location but not a line location inside that
        // file.
        assertFalse(producer.isConfigurationFromContext(whole, new ConfigurationContext(main.location("src/test/java/users.feature:3"))));
    }

    @Test
    void consoleFilter() {
        KarateConsoleFilter filter = new KarateConsoleFilter(ModuleManager.getInstance(project).getModules()[0]);
        // The second argument is the end offset of the line in the whole console text: "-----\n"
        // has 6 characters ending at 106, so the highlight starts at 100.
        Filter.Result separator = filter.applyFilter("-----\n", 106);
        assertSame(DefaultLanguageHighlighterColors.METADATA.getDefaultAttributes(), separator.getHighlightAttributes());
        assertEquals(100, separator.getHighlightStartOffset());
        // INFO log lines get number colouring and ERROR lines keyword colouring, while DEBUG lines
        // are left alone and return null.
        assertSame(DefaultLanguageHighlighterColors.NUMBER.getDefaultAttributes(), filter.applyFilter("10:00:00.000 [main] INFO  x\n", 40).getHighlightAttributes());
        assertSame(DefaultLanguageHighlighterColors.KEYWORD.getDefaultAttributes(), filter.applyFilter("10:00:00.000 [main] ERROR x\n", 40).getHighlightAttributes());
        assertNull(filter.applyFilter("10:00:00.000 [main] DEBUG x\n", 40));
        FileHyperlinkInfo link = (FileHyperlinkInfo) filter.applyFilter("classpath:users.feature:3\n", 126).getHyperlinkInfo();
        assertEquals(2, link.getDescriptor().getLine());
        // A feature path that does not exist in the project gets no link.
        assertNull(filter.applyFilter("src/test/java/other.feature:3\n", 30));
    }

    @Test
    void hookChosenByVersion() throws Exception {
        Files.writeString(dir.resolve("src/test/java/karate-meta.properties"), "karate.version=1.2.0");
        // Karate 1.2.0 selects the hook class from the Karate package.
        assertTrue(parameters(configuration("src/test/java/users.feature")).contains("com.intuit.karate.cli.IntellijHook"));
        Files.writeString(dir.resolve("src/test/java/karate-meta.properties"), "karate.version=1.4.0");
        // Publishes a roots-changed event after rewriting the properties file; the test depends on
        // it for the 1.4.0 hook to be chosen.
        project.getMessageBus().syncPublisher(ProjectTopics.PROJECT_ROOTS).rootsChanged(new ModuleRootEvent(project));
        assertTrue(parameters(configuration("src/test/java/users.feature")).contains("io.cydelor.intellij.IntellijRuntimeHook"));
    }

    /**
     * Builds a Run environment for the configuration and returns its program arguments as a list
     * string, such as "[-T, 2, ...]".
     */
    String parameters(KarateRunConfiguration config) throws Exception {
        ExecutionEnvironment env = new ExecutionEnvironment(DefaultRunExecutor.getRunExecutorInstance(), () -> "Run", config, project);
        return ((KarateRunProfileState) config.getState(env.getExecutor(), env)).getJavaParameters().getProgramParametersList().getList().toString();
    }
}
