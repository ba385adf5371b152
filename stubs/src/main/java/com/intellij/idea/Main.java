// Stand-in for the IntelliJ Platform's IDE start: opens PROJECT_DIR as a project, loads META-INF/plugin.xml
// and drives the registered classes from one typed command.
package com.intellij.idea;

import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;

import java.awt.GraphicsEnvironment;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Main {
    private static final String USAGE = "usage: Main PROJECT_DIR COMMAND [ARGS]\n"
            + "commands: tokens FILE | tree FILE | import SPEC | toolwindow | edit FILE";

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
            case "import" -> {
                if (args.length != 1) {
                    return false;
                }
                importSpec(file(args[0]));
            }
            case "toolwindow" -> {
                if (args.length != 0) {
                    return false;
                }
                toolWindows();
            }
            case "edit" -> {
                if (args.length != 1) {
                    return false;
                }
                edit(file(args[0]));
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

    /**
     * Runs the import action as the project view's popup menu offers it for the file.
     */
    private void importSpec(VirtualFile file) {
        AnAction action = ActionManager.getInstance().getAction("Karate.Import");
        AnActionEvent event = new AnActionEvent(id -> "project".equals(id) ? project : CommonDataKeys.VIRTUAL_FILE.getName().equals(id) ? file : null);
        ApplicationManager.getApplication().invokeAndWait(() -> {
            action.update(event);
            if (event.getPresentation().isVisible()) {
                action.actionPerformed(event);
            }
        });
    }

    private void toolWindows() {
        requireDisplay();
        ToolWindowManager manager = ToolWindowManager.getInstance(project);
        ApplicationManager.getApplication().invokeAndWait(() -> {
            for (String id : manager.getToolWindowIds()) {
                manager.getToolWindow(id).show();
            }
        });
    }

    private void edit(VirtualFile file) {
        requireDisplay();
        ApplicationManager.getApplication().invokeAndWait(() -> FileEditorManager.getInstance(project).openFile(file, true));
    }

    private static void requireDisplay() {
        if (GraphicsEnvironment.isHeadless()) {
            throw new IllegalArgumentException("no display: this command shows a window");
        }
    }
}
