/*
 * Runs each editor feature of the Karate language support as a console command through Main, in a
 * temporary project holding a feature file, a JSON file and a Java class, and checks the printed
 * text. Expected offsets and ranges are computed from TEXT with indexOf. The format test instead
 * relies on fixed line indexes, so changing the lines of TEXT affects it. The PRO license is set
 * once for the class and cleared at the end, and a test that clears it must set it back. Some
 * tests also inspect the PSI tree through main.psiFile or call KarateLangUtils directly.
 */
package io.cydelor.intellij.lang;

import com.intellij.idea.Main;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.common.TestLicense;
import io.cydelor.intellij.lang.psi.KarateAssignStep;
import io.cydelor.intellij.lang.psi.KarateObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each language job through the start, as plugin.xml registers it, on a project folder of its own.
 */
class KarateLanguageJobsTest {

    static final String FEATURE = "src/test/java/users.feature";
    /**
     * "Scenario:  get one" keeps two spaces, which the format test checks survive. The escaped
     * triple quotes give the text a real doc string.
     */
    static final String TEXT = """
            Feature: users

              Background:
                * def base = 'users'

              Scenario:  get one
                * print base
                * def user = read('classpath:user.json')
                * def Util = Java.type('demo.Util')
                * def xml = <a>1</a>
                * match response == user
                * def doc =
                  \"""
                  { "x": 1 }
                  \"""

              Scenario Outline: post
                * def pet = { name: 'a' }
                * table cats
                  | name | age |
                  | 'Bob' | 1 |

                Examples:
                  | name |
                  | Bob |
            """;

    @TempDir
    Path dir;
    /**
     * main and bytes are rebuilt for each test in project(), so output and files from one test do
     * not mix with the next.
     */
    Main main;
    ByteArrayOutputStream bytes;

    /**
     * Static, so the license is set once before all tests and not restored per test; a test that
     * clears it must set it back itself.
     */
    @BeforeAll
    static void licence() {
        TestLicense.set("idepro");
    }

    @AfterAll
    static void noLicence() {
        TestLicense.clear();
    }

    @BeforeEach
    void project() throws IOException {
        write(FEATURE, TEXT);
        write("src/test/java/user.json", "{}");
        write("src/main/java/demo/Util.java", "package demo; public class Util {}");
        bytes = new ByteArrayOutputStream();
        // The PrintStream flushes on each line and writes UTF-8, matching how run decodes the
        // buffer.
        main = new Main(new ProjectImpl(dir), new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    void write(String path, String text) throws IOException {
        Files.createDirectories(dir.resolve(path).getParent());
        Files.writeString(dir.resolve(path), text);
    }

    /**
     * The buffer is reset first so the result holds only this command's output, and the command
     * must report success.
     */
    String run(String command, String... args) {
        bytes.reset();
        assertTrue(main.run(command, args));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * Formats a range as the commands print it: at(10, "abc", " X") gives "10-13 X".
     */
    static String at(int start, String text, String rest) {
        return start + "-" + (start + text.length()) + rest;
    }

    @Test
    void annotatesTheTableHeader() {
        int header = TEXT.indexOf("| name | age |");
        assertTrue(run("annotate", FEATURE).contains(at(header, "| name | age |", " KARATE_TABLE_HEADER\n")));
    }

    @Test
    void matchesBraces() {
        int open = TEXT.indexOf("{ name");
        // "{ name: 'a' }" is 13 chars long, so open + 12 is the offset of the closing brace, and
        // the pair is printed as "open-close".
        assertTrue(run("braces", FEATURE).contains(open + "-" + (open + 12) + "\n"));
    }

    @Test
    void foldsPartsAndDocStringsBehindTheGate() {
        TestLicense.clear();
        // Without a license, fold prints nothing at all.
        assertEquals("", run("fold", FEATURE));
        TestLicense.set("idepro");
        String doc = TEXT.substring(TEXT.indexOf("\"\"\""), TEXT.lastIndexOf("\"\"\"") + 3);
        // Each fold line is a range, a space, then the placeholder, so cutting at the first space
        // leaves the placeholders in file order. The outline shows as "Outline: post".
        assertEquals(List.of("Background", "Scenario: get one", "\"\"\"...\"\"\"", "Outline: post", "Examples"),
                run("fold", FEATURE).lines().map(l -> l.substring(l.indexOf(' ') + 1)).toList());
        // The doc-string fold runs from the first triple quote to the end of the last one, hence
        // the + 3.
        assertTrue(run("fold", FEATURE).contains(at(TEXT.indexOf(doc), doc, " \"\"\"...\"\"\"")));
    }

    @Test
    void showsTheStructureWithLabelsAndIcons() {
        // Indentation shows nesting, so Examples sits under the outline while the other parts sit
        // under the feature.
        assertEquals("""
                users [/icons/karate-logo.svg]
                  Background [AllIcons.Nodes.Models]
                  Scenario: get one [AllIcons.Nodes.JavaModule]
                  Outline: post [AllIcons.Nodes.AnonymousClass]
                    Examples [AllIcons.Nodes.Enum]
                """, run("structure", FEATURE));
    }

    @Test
    void formatsIndentsAndPadsTableColumns() {
        // Line indexes count from 0 in TEXT: 5 is the Scenario line, 6 its first step, 18 "table
        // cats", 19 the header row and 20 the data row.
        List<String> lines = run("format", FEATURE).lines().toList();
        int scenario = indent(lines.get(5));
        assertTrue(lines.get(5).endsWith("Scenario:  get one") && indent(lines.get(6)) > scenario);
        // Each column is padded to its widest cell: 'Bob' is 5 chars, so "name" gets one space
        // more, and "1" is padded to the width of "age".
        assertEquals("| name  | age |", lines.get(19).trim());
        assertEquals("| 'Bob' | 1   |", lines.get(20).trim());
        // Rows are indented past their table step by the same amount as a step is indented past
        // its Scenario line.
        assertEquals(indent(lines.get(18)) + indent(lines.get(6)) - scenario, indent(lines.get(19)));
        assertEquals(indent(lines.get(19)), indent(lines.get(20)));
    }

    static int indent(String line) {
        return line.length() - line.stripLeading().length();
    }

    @Test
    void completesKeywordsNamesAndResponse() {
        int print = TEXT.indexOf("print base");
        // At the start of "print base", completion offers keywords such as url and match as well
        // as defined names.
        assertTrue(run("complete", FEATURE, "" + print).lines().toList().containsAll(List.of("url", "match", "base", "user")));
        // print + 8 falls after "ba" in "base", so only base matches that prefix; likewise,
        // response + 3 leaves the prefix "res".
        assertEquals("base\n", run("complete", FEATURE, "" + (print + 8)));
        assertEquals("response\n", run("complete", FEATURE, "" + (TEXT.indexOf("response") + 3)));
    }

    @Test
    void closesAnOpenDocStringOnEnter() throws IOException {
        write("e.feature", "Feature:\n  Scenario:\n    * def x =\n      \"\"\"\n    * print x\n");
        // Offset 44 is just past the opening triple quote (9 + 12 + 14 + 9 chars). Enter adds an
        // empty line indented like the quotes and a closing triple quote, leaving the caret at 44
        // + 1 + 6 = 51.
        assertEquals("Feature:\n  Scenario:\n    * def x =\n      \"\"\"\n      \n      \"\"\"\n    * print x\ncaret: 51\n", run("enter", "e.feature", "44"));
        write("f.feature", "Feature:\n  Scenario:\n    * print x\n    \"\"\"");
        // Here the doc string opens at the end of the file after "print x": 42 is past the quotes,
        // and the caret ends at 42 + 1 + 4 = 47.
        assertEquals("Feature:\n  Scenario:\n    * print x\n    \"\"\"\n    \n    \"\"\"\ncaret: 47\n", run("enter", "f.feature", "42"));
    }

    @Test
    void resolvesReferences() throws IOException {
        // Each line reads "range text -> target". File targets point at offset 0 of the file, and
        // a name points at the offset of its def.
        String out = run("references", FEATURE);
        assertTrue(out.contains(at(TEXT.indexOf("'classpath:user.json'"), "'classpath:user.json'", " 'classpath:user.json' -> src/test/java/user.json:0")));
        assertTrue(out.contains(" 'demo.Util' -> src/main/java/demo/Util.java:0"));
        assertTrue(out.contains(at(TEXT.lastIndexOf("user"), "user", " user -> " + FEATURE + ":" + TEXT.indexOf("user ="))));
        write("r.feature", "Feature:\n  Scenario:\n    * def name = 1\n    * print user.name\n");
        // Only the "name" of user.name at 57-61 produces a line, pointing at offset 31 where
        // "name" stands in its def; the undefined user produces none.
        assertEquals("57-61 name -> r.feature:31\n", run("references", "r.feature"));
    }

    @Test
    void resolvesEachPathPrefix() throws IOException {
        write("src/test/java/a/b.feature", "Feature:\n  Scenario:\n"
                + "    * def c = read('classpath:user.json')\n"
                + "    * def f = read('file:src/test/java/user.json')\n"
                + "    * def t = read('this:b.feature')\n"
                + "    * def r = read('../user.json')\n"
                + "    * def n = read('classpath:b.feature')\n");
        // classpath: resolves from src/test/java, file: from the project folder, and this: and ../
        // from the feature's own folder. So "classpath:b.feature" finds nothing at the root and is
        // printed as unresolved.
        assertEquals(List.of("src/test/java/user.json:0", "src/test/java/user.json:0", "src/test/java/a/b.feature:0",
                        "src/test/java/user.json:0", "unresolved"),
                run("references", "src/test/java/a/b.feature").lines().map(l -> l.substring(l.indexOf(" -> ") + 4)).toList());
    }

    @Test
    void injectsXml() {
        // Only the inline <a>1</a> is reported as XML; the JSON doc string gets no injection.
        assertEquals(at(TEXT.indexOf("<a>1</a>"), "<a>1</a>", " XML\n"), run("inject", FEATURE));
    }

    @Test
    void runsJsonIntentions() {
        // Two chars past the brace lands inside the object, where the three JSON intentions are
        // offered.
        String offset = "" + (TEXT.indexOf("{ name") + 2);
        assertEquals("JSON format: strict\nJSON format: lenient\nJSON: make multi-line\n", run("intentions", FEATURE, offset));
        String out = run("intentions", FEATURE, offset, "JSON format: strict");
        assertTrue(out.contains("* def pet = {\"name\":\"a\"}\n"));
        // The applied intention also changes the PSI file in memory: its text equals the printed
        // output, and it reparses to an object holding the strict JSON.
        PsiFile file = main.psiFile(FEATURE);
        assertEquals(out, file.getText());
        assertTrue(PsiTreeUtil.findChildrenOfType(file, KarateObject.class).stream().anyMatch(o -> o.getText().equals("{\"name\":\"a\"}")));
        String multi = "    * def pet =\n      \"\"\"\n      {\n        name: 'a'\n      }\n      \"\"\"\n";
        assertEquals(TEXT.replace("    * def pet = { name: 'a' }\n", multi), run("intentions", FEATURE, offset, "JSON: make multi-line"));
        // The offset points at "name" inside the multi-line block, counted from where the pet step
        // starts, and the result is the compact one-line form without spaces.
        String single = run("intentions", FEATURE, "" + (TEXT.indexOf("    * def pet") + multi.indexOf("name")), "JSON: make single line");
        assertEquals(TEXT.replace("{ name: 'a' }", "{name:'a'}"), single);
    }

    @Test
    void createsAFeatureFileFromTheTemplate() throws IOException {
        // The command prints the new file's path and then its template text, and the same text is
        // written to disk.
        assertEquals("src/test/java/orders.feature\nFeature: orders\n\n  Scenario:\n", run("new", "src/test/java", "orders"));
        assertEquals("Feature: orders\n\n  Scenario:\n", Files.readString(dir.resolve("src/test/java/orders.feature")));
    }

    @Test
    void scenarioAndOutlineSeeTheBackgroundAndTheirOwnAssignSteps() {
        PsiFile file = main.psiFile(FEATURE);
        // At "response" the visible names are the Background's base followed by that scenario's
        // own defs in order; the outline's pet is not among them.
        assertEquals(List.of("base", "user", "Util", "xml", "doc"), names(file.findElementAt(TEXT.indexOf("response"))));
        assertEquals(List.of("base", "pet"), names(file.findElementAt(TEXT.indexOf("cats"))));
    }

    static List<String> names(PsiElement element) {
        // Each name is the text of the IDENT child of the assign step's node.
        return KarateLangUtils.getAssignSteps(element).stream().map(KarateAssignStep::getNode)
                .map(n -> n.findChildByType(KarateTypes.IDENT).getText()).toList();
    }

    @Test
    void stripsQuotes() {
        assertEquals("a.feature", KarateLangUtils.stripQuotes("'a.feature'"));
        // A value wrapped in quotes loses every quote char, so "it's" becomes its, while a value
        // without wrapping quotes is kept as it is.
        assertEquals("its", KarateLangUtils.stripQuotes("\"it's\""));
        assertEquals("a'b", KarateLangUtils.stripQuotes("a'b"));
    }
}
