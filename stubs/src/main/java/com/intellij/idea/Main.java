// Stand-in for the IntelliJ Platform's IDE start: opens PROJECT_DIR as a project, loads META-INF/plugin.xml
// and drives the registered classes from one typed command.
package com.intellij.idea;

import com.intellij.application.options.CodeStyle;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import java.awt.GraphicsEnvironment;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.w3c.dom.Element;

public class Main {
    private static final String USAGE = "usage: Main PROJECT_DIR COMMAND [ARGS]\n"
            + "commands: tokens FILE | tree FILE | settings | codestyle";

    private final Project project;
    private final PrintStream out;

    public Main(Project project, PrintStream out) {
        this.project = project;
        this.out = out;
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println(USAGE);
            System.exit(2);
        }
        Main main = new Main(new ProjectImpl(Paths.get(args[0])), System.out);
        try {
            if (!main.run(args[1], java.util.Arrays.copyOfRange(args, 2, args.length))) {
                System.err.println(USAGE);
                System.exit(2);
            }
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Runs one command; false when the command or its arguments are unknown.
     */
    public boolean run(String command, String[] args) {
        switch (command) {
            case "tokens" -> {
                if (args.length != 1) {
                    return false;
                }
                tokens(file(args[0]));
            }
            case "tree" -> {
                if (args.length != 1) {
                    return false;
                }
                tree(psiFile(args[0]).getNode(), "");
            }
            case "settings" -> {
                if (args.length != 0) {
                    return false;
                }
                settings();
            }
            case "codestyle" -> {
                if (args.length != 0) {
                    return false;
                }
                codestyle();
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    public VirtualFile file(String path) {
        Path p = Paths.get(path);
        VirtualFile file = LocalFileSystem.getInstance().findFileByNioFile(p.isAbsolute() ? p : Paths.get(project.getBasePath()).resolve(p));
        if (file == null) {
            throw new IllegalArgumentException("no such file: " + path);
        }
        return file;
    }

    public PsiFile psiFile(String path) {
        PsiFile psi = PsiManager.getInstance(project).findFile(file(path));
        if (psi == null) {
            throw new IllegalArgumentException("not a file: " + path);
        }
        return psi;
    }

    private void tokens(VirtualFile file) {
        if (!(file.getFileType() instanceof LanguageFileType type)) {
            throw new IllegalArgumentException("no language for " + file.getName());
        }
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(type.getLanguage(), project, file);
        Lexer lexer = highlighter.getHighlightingLexer();
        lexer.start(FileDocumentManager.getInstance().getDocument(file).getCharsSequence());
        for (; lexer.getTokenType() != null; lexer.advance()) {
            TextAttributesKey[] keys = highlighter.getTokenHighlights(lexer.getTokenType());
            out.println(lexer.getTokenStart() + "-" + lexer.getTokenEnd() + " " + lexer.getTokenType() + " " + (keys.length == 0 ? "-" : keys[0].getExternalName()));
        }
    }

    private void tree(ASTNode node, String indent) {
        if (node.getPsi() instanceof PsiWhiteSpace) {
            return;
        }
        String name = node.getPsi() instanceof PsiErrorElement error ? "ERROR: " + error.getErrorDescription() : node.getElementType().toString();
        out.println(indent + name + " " + node.getStartOffset() + "-" + (node.getStartOffset() + node.getTextLength()));
        for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
            tree(child, indent + "  ");
        }
    }

    private void settings() {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.applicationConfigurable")) {
            showPage((Configurable) PluginManagerCore.getInstance(e));
        }
    }

    private void codestyle() {
        CodeStyleSettings settings = CodeStyle.getSettings(project);
        for (Element e : PluginManagerCore.getExtensions("com.intellij.codeStyleSettingsProvider")) {
            showPage(((CodeStyleSettingsProvider) PluginManagerCore.getInstance(e)).createConfigurable(settings, settings.clone()));
        }
    }

    private void showPage(Configurable configurable) {
        if (GraphicsEnvironment.isHeadless()) {
            throw new IllegalArgumentException("no display for the window of " + configurable.getDisplayName());
        }
        ApplicationManager.getApplication().invokeAndWait(() -> ShowSettingsUtil.getInstance().editConfigurable(project, configurable));
    }
}
