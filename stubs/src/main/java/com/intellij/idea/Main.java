// Stand-in for the IntelliJ Platform's IDE start: opens PROJECT_DIR as a project, loads META-INF/plugin.xml
// and drives the registered classes from one typed command.
package com.intellij.idea;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.FileHyperlinkInfo;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.Document;
import com.intellij.application.options.CodeStyle;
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
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.run.KarateProjectService;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import java.awt.GraphicsEnvironment;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class Main {
    private static final String USAGE = "usage: Main PROJECT_DIR COMMAND [ARGS]\n"
            + "commands: tokens FILE | tree FILE | markers FILE | run TARGET (FILE, FILE:LINE or DIR) | version\n"
            + "  | settings | codestyle";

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
            case "markers" -> {
                if (args.length != 1) {
                    return false;
                }
                markers(psiFile(args[0]));
            }
            case "run" -> {
                if (args.length != 1) {
                    return false;
                }
                runTarget(args[0]);
            }
            case "version" -> {
                if (args.length != 0) {
                    return false;
                }
                out.println(project.getService(KarateProjectService.class).getKarateVersion().trim());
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

    private void markers(PsiFile file) {
        Document document = PsiDocumentManager.getInstance(project).getDocument(file);
        List<RunLineMarkerContributor> contributors = RunLineMarkerContributor.EXTENSION.allForLanguage(file.getLanguage());
        for (PsiElement e : PsiTreeUtil.findChildrenOfType(file, PsiElement.class)) {
            for (RunLineMarkerContributor contributor : contributors) {
                if (contributor.getInfo(e) != null) {
                    out.println((document.getLineNumber(e.getTextOffset()) + 1) + " " + e.getText());
                }
            }
        }
    }

    /**
     * The element that a run from TARGET is asked for: a folder, a file, or the first word of FILE:LINE.
     */
    public PsiElement location(String target) {
        Matcher m = Pattern.compile("(.+):(\\d+)").matcher(target);
        if (m.matches() && !Files.exists(Paths.get(project.getBasePath()).resolve(target))) {
            PsiFile psi = psiFile(m.group(1));
            Document document = PsiDocumentManager.getInstance(project).getDocument(psi);
            int line = Integer.parseInt(m.group(2)) - 1;
            if (line < 0 || line >= document.getLineCount()) {
                throw new IllegalArgumentException("no line " + m.group(2) + " in " + m.group(1));
            }
            int offset = document.getLineStartOffset(line);
            while (offset < document.getLineEndOffset(line) && !Character.isLetterOrDigit(document.getCharsSequence().charAt(offset))) {
                offset++;
            }
            return psi.findElementAt(offset) != null ? psi.findElementAt(offset) : psi;
        }
        VirtualFile file = file(target);
        return file.isDirectory() ? PsiManager.getInstance(project).findDirectory(file) : psiFile(target);
    }

    private void runTarget(String target) {
        ConfigurationContext context = new ConfigurationContext(location(target));
        for (Element e : PluginManagerCore.getExtensions("com.intellij.runConfigurationProducer")) {
            RunConfiguration configuration = ((RunConfigurationProducer<?>) PluginManagerCore.getInstance(e)).createConfigurationFromContext(context);
            if (configuration != null) {
                run(configuration);
                return;
            }
        }
        throw new IllegalArgumentException("no run configuration for " + target);
    }

    private void run(RunConfiguration configuration) {
        out.println("configuration: " + configuration.getName());
        if (configuration instanceof JavaRunConfigurationBase java) {
            java.getStoredOptions().forEach((name, value) -> out.println(name + "=" + value));
        }
        Executor executor = DefaultRunExecutor.getRunExecutorInstance();
        ProgramRunner<?> runner = () -> DefaultRunExecutor.EXECUTOR_ID;
        try {
            ExecutionResult result = configuration.getState(executor, new ExecutionEnvironment(executor, runner, configuration, project)).execute(executor, runner);
            ProcessHandler handler = result.getProcessHandler();
            if (handler instanceof OSProcessHandler process) {
                out.println("$ " + process.getCommandLine());
            }
            handler.startNotify();
            handler.waitFor();
            ConsoleViewImpl console = (ConsoleViewImpl) result.getExecutionConsole();
            String text = console.getText();
            out.print(text);
            out.println("exit code " + handler.getExitCode());
            for (Filter.ResultItem item : console.getResultItems()) {
                if (item.getHyperlinkInfo() != null) {
                    String link = text.substring(item.getHighlightStartOffset(), item.getHighlightEndOffset()).trim();
                    if (item.getHyperlinkInfo() instanceof FileHyperlinkInfo fileLink) {
                        link += " -> " + fileLink.getDescriptor().getFile().getPath() + ":" + (fileLink.getDescriptor().getLine() + 1);
                    }
                    out.println("link " + item.getHighlightStartOffset() + "-" + item.getHighlightEndOffset() + " " + link);
                }
            }
        } catch (ExecutionException e) {
            out.println(e.getMessage());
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
