// Stand-in for the IntelliJ Platform's IDE start: opens PROJECT_DIR as a project, loads META-INF/plugin.xml
// and drives the registered classes from one typed command.
package com.intellij.idea;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.FileHyperlinkInfo;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.BracePair;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lexer.Lexer;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.text.CharArrayUtil;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XDebuggerManagerListener;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.impl.ui.tree.nodes.XValueNodeImpl;

import io.cydelor.intellij.run.KarateProjectService;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Main {
    private static final String USAGE = "usage: Main PROJECT_DIR COMMAND [ARGS]\n"
            + "commands: tokens FILE | tree FILE | markers FILE | run TARGET (FILE, FILE:LINE or DIR) | runconfig TARGET | version\n"
            + "  | settings | codestyle [FILE] | annotate FILE | braces FILE | fold FILE | structure FILE | format FILE\n"
            + "  | complete FILE OFFSET | enter FILE OFFSET | references FILE | inject FILE | intentions FILE OFFSET [NAME]\n"
            + "  | new DIR NAME | import SPEC | toolwindow | edit FILE\n"
            + "  | debug TARGET [LINE...], then from stdin: next | in | out | back | reload | resume | eval EXPR | stop";

    private final Project project;
    private final PrintStream out;

    public Main(Project project, PrintStream out) {
        this.project = project;
        this.out = out;
    }

    /**
     * This runs one command against the project at args[0] and exits with code 2 on bad usage or 1
     * on a bad argument, but the platform's Main starts the whole IDE.
     */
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
                run(configuration(args[0]));
            }
            case "runconfig" -> {
                if (args.length != 1) {
                    return false;
                }
                runConfig(args[0]);
            }
            case "version" -> {
                if (args.length != 0) {
                    return false;
                }
                out.println(project.getService(KarateProjectService.class).getKarateVersion());
            }
            case "settings" -> {
                if (args.length != 0) {
                    return false;
                }
                settings();
            }
            case "codestyle" -> {
                if (args.length > 1) {
                    return false;
                }
                PsiFile file = args.length == 1 ? psiFile(args[0]) : null;
                codestyle();
                if (file != null) {
                    format(file);
                }
            }
            case "annotate", "braces", "fold", "structure", "format", "references", "inject" -> {
                if (args.length != 1) {
                    return false;
                }
                PsiFile file = psiFile(args[0]);
                switch (command) {
                    case "annotate" -> annotate(file);
                    case "braces" -> braces(file);
                    case "fold" -> fold(file);
                    case "structure" -> structure(file);
                    case "format" -> format(file);
                    case "references" -> references(file);
                    default -> inject(file);
                }
            }
            case "complete", "enter" -> {
                if (args.length != 2) {
                    return false;
                }
                PsiFile file = psiFile(args[0]);
                if (command.equals("complete")) {
                    complete(file, offset(file, args[1]));
                } else {
                    enter(file, offset(file, args[1]));
                }
            }
            case "intentions" -> {
                if (args.length != 2 && args.length != 3) {
                    return false;
                }
                PsiFile file = psiFile(args[0]);
                intentions(file, offset(file, args[1]), args.length == 3 ? args[2] : null);
            }
            case "new" -> {
                if (args.length != 2) {
                    return false;
                }
                newFile(args[0], args[1]);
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
            case "debug" -> {
                if (args.length < 1) {
                    return false;
                }
                debug(args[0], java.util.Arrays.copyOfRange(args, 1, args.length));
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

    /**
     * The configuration that the first registered producer makes from TARGET.
     */
    private RunConfiguration configuration(String target) {
        ConfigurationContext context = new ConfigurationContext(location(target));
        for (Element e : PluginManagerCore.getExtensions("com.intellij.runConfigurationProducer")) {
            RunConfiguration configuration = ((RunConfigurationProducer<?>) PluginManagerCore.getInstance(e)).createConfigurationFromContext(context);
            if (configuration != null) {
                return configuration;
            }
        }
        throw new IllegalArgumentException("no run configuration for " + target);
    }

    /**
     * The configuration's settings editor in a dialog with OK and Cancel; OK applies the form and runs it.
     */
    @SuppressWarnings("unchecked")
    private void runConfig(String target) {
        requireDisplay();
        RunConfiguration configuration = configuration(target);
        SettingsEditor<RunConfiguration> editor = (SettingsEditor<RunConfiguration>) configuration.getConfigurationEditor();
        editor.resetFrom(configuration);
        Ref<Boolean> ok = Ref.create(false);
        ApplicationManager.getApplication().invokeAndWait(() -> ok.set(new DialogWrapper(project) {
            {
                setTitle(configuration.getName());
                init();
            }

            @Override
            protected JComponent createCenterPanel() {
                return editor.getComponent();
            }
        }.showAndGet()));
        if (ok.get()) {
            editor.applyTo(configuration);
            run(configuration);
        }
    }

    /**
     * Runs the configuration: its stored options, then the gate's refusal or the command line, output and links.
     */
    public void run(RunConfiguration configuration) {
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

    private static final LanguageExtension<Annotator> ANNOTATORS = new LanguageExtension<>("com.intellij.annotator");
    private static final LanguageExtension<PairedBraceMatcher> BRACE_MATCHERS = new LanguageExtension<>("com.intellij.lang.braceMatcher");
    private static final LanguageExtension<FoldingBuilderEx> FOLDING_BUILDERS = new LanguageExtension<>("com.intellij.lang.foldingBuilder");
    private static final LanguageExtension<PsiStructureViewFactory> STRUCTURE_VIEWS = new LanguageExtension<>("com.intellij.lang.psiStructureViewFactory");
    private static final LanguageExtension<CompletionContributor> COMPLETION_CONTRIBUTORS = new LanguageExtension<>("com.intellij.completion.contributor");
    private static final ExtensionPointName<EnterHandlerDelegate> ENTER_HANDLERS = ExtensionPointName.create("com.intellij.enterHandlerDelegate");
    private static final ExtensionPointName<MultiHostInjector> INJECTORS = ExtensionPointName.create("com.intellij.multiHostInjector");

    private record Open(int offset, BracePair pair) {
    }

    private int offset(PsiFile file, String value) {
        try {
            int offset = Integer.parseInt(value);
            if (offset >= 0 && offset <= file.getTextLength()) {
                return offset;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new IllegalArgumentException("no offset " + value + " in " + file.getName());
    }

    private Document document(PsiFile file) {
        return PsiDocumentManager.getInstance(project).getDocument(file);
    }

    private void text(String text) {
        out.print(text);
        if (!text.endsWith("\n")) {
            out.println();
        }
    }

    private static String range(TextRange range) {
        return range.getStartOffset() + "-" + range.getEndOffset();
    }

    private String path(VirtualFile file) {
        Path base = Paths.get(project.getBasePath());
        return file.toNioPath().startsWith(base) ? base.relativize(file.toNioPath()).toString() : file.getPath();
    }

    private static List<PsiElement> elements(PsiFile file) {
        List<PsiElement> list = new ArrayList<>();
        Deque<ASTNode> nodes = new ArrayDeque<>(List.of(file.getNode()));
        while (!nodes.isEmpty()) {
            ASTNode node = nodes.pop();
            list.add(node.getPsi());
            for (ASTNode child = node.getLastChildNode(); child != null; child = child.getTreePrev()) {
                nodes.push(child);
            }
        }
        return list;
    }

    private void annotate(PsiFile file) {
        AnnotationHolder holder = new AnnotationHolder();
        List<Annotator> annotators = ANNOTATORS.allForLanguage(file.getLanguage());
        for (PsiElement element : elements(file)) {
            for (Annotator annotator : annotators) {
                annotator.annotate(element, holder);
            }
        }
        for (AnnotationHolder.Annotation a : holder.getAnnotations()) {
            out.println(range(a.range()) + " " + (a.textAttributes() == null ? "-" : a.textAttributes().getExternalName()));
        }
    }

    /**
     * Pairs each closing brace of the highlighting lexer's tokens with the innermost open brace, if that is its own.
     */
    private void braces(PsiFile file) {
        PairedBraceMatcher matcher = BRACE_MATCHERS.forLanguage(file.getLanguage());
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(file.getLanguage(), project, file.getVirtualFile());
        if (matcher == null || highlighter == null) {
            return;
        }
        Deque<Open> open = new ArrayDeque<>();
        List<int[]> pairs = new ArrayList<>();
        Lexer lexer = highlighter.getHighlightingLexer();
        for (lexer.start(document(file).getCharsSequence()); lexer.getTokenType() != null; lexer.advance()) {
            for (BracePair pair : matcher.getPairs()) {
                if (lexer.getTokenType() == pair.getLeftBraceType()) {
                    open.push(new Open(lexer.getTokenStart(), pair));
                } else if (lexer.getTokenType() == pair.getRightBraceType() && !open.isEmpty() && open.peek().pair().getLeftBraceType() == pair.getLeftBraceType()) {
                    pairs.add(new int[]{open.pop().offset(), lexer.getTokenStart()});
                }
            }
        }
        pairs.sort(Comparator.comparingInt(p -> p[0]));
        pairs.forEach(p -> out.println(p[0] + "-" + p[1]));
    }

    private void fold(PsiFile file) {
        FoldingBuilderEx builder = FOLDING_BUILDERS.forLanguage(file.getLanguage());
        if (builder != null) {
            for (FoldingDescriptor descriptor : builder.buildFoldRegions(file, document(file), false)) {
                out.println(range(descriptor.getRange()) + " " + builder.getPlaceholderText(descriptor.getElement()));
            }
        }
    }

    private void structure(PsiFile file) {
        PsiStructureViewFactory factory = STRUCTURE_VIEWS.forLanguage(file.getLanguage());
        if (factory != null && factory.getStructureViewBuilder(file) instanceof TreeBasedStructureViewBuilder builder) {
            structure(builder.createStructureViewModel(null).getRoot(), "");
        }
    }

    private void structure(TreeElement element, String indent) {
        ItemPresentation presentation = element.getPresentation();
        out.println(indent + presentation.getPresentableText() + " [" + presentation.getIcon(false) + "]");
        for (TreeElement child : element.getChildren()) {
            structure(child, indent + "  ");
        }
    }

    private void format(PsiFile file) {
        CodeStyleManager.getInstance(project).reformat(file);
        text(document(file).getText());
    }

    /**
     * Completes at the leaf that the caret ends or starts (no dummy identifier is inserted), with the text before
     * the caret in it as the prefix.
     */
    private void complete(PsiFile file, int offset) {
        // The platform completes in a copy of the file with a dummy identifier at the caret, so
        // its position is a leaf of that copy, but here it is a leaf of the file itself.
        PsiElement position = offset > 0 ? file.findElementAt(offset - 1) : null;
        if (position == null || position instanceof PsiWhiteSpace) {
            position = file.findElementAt(offset);
        }
        if (position == null) {
            return;
        }
        int start = position.getTextRange().getStartOffset();
        CompletionResultSet result = new CompletionResultSet(file.getText().substring(start, Math.max(start, offset)));
        CompletionParameters parameters = new CompletionParameters(position, file, CompletionType.BASIC, offset);
        for (CompletionContributor contributor : COMPLETION_CONTRIBUTORS.allForLanguage(file.getLanguage())) {
            contributor.fillCompletionVariants(parameters, result);
        }
        result.getLookupStrings().forEach(out::println);
    }

    /**
     * Enter at the offset: the delegates first; unless one stops it, a line break that keeps the line's indent.
     */
    private void enter(PsiFile file, int offset) {
        Document document = document(file);
        Editor editor = new EditorImpl(project, document);
        editor.getCaretModel().moveToOffset(offset);
        List<EnterHandlerDelegate> delegates = ENTER_HANDLERS.getExtensionList();
        boolean stop = false;
        for (EnterHandlerDelegate delegate : delegates) {
            // Each delegate gets fresh refs and any change it makes to them is dropped, but the
            // platform's Enter shares one caret offset and one caret advance between the delegates
            // and uses them afterwards.
            if (delegate.preprocessEnter(file, editor, Ref.create(offset), Ref.create(0), DataContext.EMPTY_CONTEXT, null) == EnterHandlerDelegate.Result.Stop) {
                stop = true;
                break;
            }
        }
        if (!stop) {
            String text = document.getText();
            int lineStart = document.getLineStartOffset(document.getLineNumber(offset));
            // Here the new line copies the current line's leading spaces and tabs, but the
            // platform's Enter asks the formatter for the new line's indent.
            EditorModificationUtil.insertStringAtCaret(editor, "\n" + text.substring(lineStart, Math.min(offset, CharArrayUtil.shiftForward(text, lineStart, " \t"))));
            PsiDocumentManager.getInstance(project).commitDocument(document);
            for (EnterHandlerDelegate delegate : delegates) {
                delegate.postProcessEnter(file, editor, DataContext.EMPTY_CONTEXT);
            }
        }
        text(document.getText());
        out.println("caret: " + editor.getCaretModel().getOffset());
    }

    private void references(PsiFile file) {
        String text = file.getText();
        for (PsiElement element : elements(file)) {
            for (PsiReference reference : element.getReferences()) {
                TextRange range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
                PsiElement target = reference.resolve();
                String to = target == null ? "unresolved"
                        : path(target.getContainingFile().getVirtualFile()) + ":" + (target instanceof PsiFile ? 0 : target.getTextOffset());
                out.println(range(range) + " " + range.substring(text) + " -> " + to);
            }
        }
    }

    private void inject(PsiFile file) {
        for (PsiElement element : elements(file)) {
            for (MultiHostInjector injector : INJECTORS.getExtensionList()) {
                if (injector.elementsToInjectIn().stream().anyMatch(c -> c.isInstance(element))
                        && ((PsiLanguageInjectionHost) element).isValidHost()) {
                    MultiHostRegistrar registrar = new MultiHostRegistrar();
                    injector.getLanguagesToInject(registrar, element);
                    for (MultiHostRegistrar.Place place : registrar.getPlaces()) {
                        TextRange range = place.rangeInsideHost().shiftRight(place.host().getTextRange().getStartOffset());
                        out.println(range(range) + " " + place.language().getID());
                    }
                }
            }
        }
    }

    /**
     * The intentions of the file's language available at the offset; with a name, that one run and the text after it.
     */
    private void intentions(PsiFile file, int offset, String name) {
        Editor editor = new EditorImpl(project, document(file));
        editor.getCaretModel().moveToOffset(offset);
        for (Element e : PluginManagerCore.getExtensions("com.intellij.intentionAction")) {
            NodeList language = e.getElementsByTagName("language");
            if (language.getLength() > 0 && !language.item(0).getTextContent().trim().equals(file.getLanguage().getID())) {
                continue;
            }
            IntentionAction action = (IntentionAction) PluginManagerCore.getInstance(e);
            if (!action.isAvailable(project, editor, file)) {
                continue;
            }
            if (name == null) {
                out.println(action.getText());
            } else if (name.equals(action.getText())) {
                String before = editor.getDocument().getText();
                action.invoke(project, editor, file);
                reformatChanged(file, before, editor.getDocument().getText());
                text(editor.getDocument().getText());
                return;
            }
        }
        if (name != null) {
            throw new IllegalArgumentException("intention not available here: " + name);
        }
    }

    /**
     * As a command that changed PSI ends: the range where the text differs from before is reformatted.
     */
    private void reformatChanged(PsiFile file, String before, String after) {
        int start = 0;
        while (start < Math.min(before.length(), after.length()) && before.charAt(start) == after.charAt(start)) {
            start++;
        }
        int suffix = 0;
        while (suffix < Math.min(before.length(), after.length()) - start
                && before.charAt(before.length() - 1 - suffix) == after.charAt(after.length() - 1 - suffix)) {
            suffix++;
        }
        if (!before.equals(after)) {
            CodeStyleManager.getInstance(project).reformatText(file, start, after.length() - suffix);
        }
    }

    /**
     * The first new-file action of the New group, given the directory and the name its dialog would take.
     */
    private void newFile(String dir, String name) {
        PsiDirectory directory = PsiManager.getInstance(project).findDirectory(file(dir));
        if (directory == null) {
            throw new IllegalArgumentException("not a directory: " + dir);
        }
        for (IdeaPluginDescriptor plugin : PluginManagerCore.getPlugins()) {
            NodeList groups = plugin.getXml().getElementsByTagName("add-to-group");
            for (int i = 0; i < groups.getLength(); i++) {
                Element group = (Element) groups.item(i);
                String id = ((Element) group.getParentNode()).getAttribute("id");
                if ("NewGroup".equals(group.getAttribute("group-id")) && ActionManager.getInstance().getAction(id) instanceof CreateFileFromTemplateAction action) {
                    PsiFile created;
                    try {
                        created = action.createFile(project, directory, name);
                    } catch (IncorrectOperationException e) {
                        throw new IllegalArgumentException("cannot create " + name + ": " + e.getMessage());
                    }
                    out.println(path(created.getVirtualFile()));
                    text(document(created).getText());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no new-file action");
    }
    /**
     * Runs the import action as the project view's popup menu offers it for the file.
     */
    private void importSpec(VirtualFile file) {
        AnAction action = ActionManager.getInstance().getAction("Karate.Import");
        // This event's data context holds only the project and the file, but the platform's
        // project view also supplies the selected PSI elements and other keys.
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

    /**
     * Debugs the configuration made from TARGET with breakpoints on the lines of its file; at each stop the session
     * prints, then a command is read from stdin.
     */
    private void debug(String target, String[] lines) {
        PsiElement location = location(target);
        RunConfiguration configuration = configuration(target);
        out.println("configuration: " + configuration.getName());
        XDebuggerManager debuggerManager = XDebuggerManager.getInstance(project);
        debuggerManager.setOutput(out);
        PsiFile file = location.getContainingFile();
        for (String line : lines) {
            if (file == null || !line.matches("\\d+")) {
                throw new IllegalArgumentException("a breakpoint needs a line of a FILE target: " + line);
            }
            if (!addBreakpoint(debuggerManager, file.getVirtualFile(), Integer.parseInt(line) - 1)) {
                out.println("no breakpoint can be put at line " + line);
            }
        }
        Executor executor = DefaultDebugExecutor.getDebugExecutorInstance();
        ProgramRunner<?> runner = null;
        for (Element e : PluginManagerCore.getExtensions("com.intellij.programRunner")) {
            ProgramRunner<?> r = (ProgramRunner<?>) PluginManagerCore.getInstance(e);
            if (runner == null && r.canRun(executor.getId(), configuration)) {
                runner = r;
            }
        }
        if (runner == null) {
            throw new IllegalArgumentException("no debugger for " + configuration.getName());
        }
        BlockingQueue<Boolean> paused = new LinkedBlockingQueue<>();
        List<XDebugSession> sessions = new ArrayList<>();
        project.getMessageBus().connect().subscribe(XDebuggerManager.TOPIC, new XDebuggerManagerListener() {
            @Override
            public void processStarted(XDebugProcess debugProcess) {
                XDebugSession session = debugProcess.getSession();
                sessions.add(session);
                if (session.getDebugProcess().getProcessHandler() instanceof OSProcessHandler process) {
                    out.println("$ " + process.getCommandLine());
                }
                session.addSessionListener(new XDebugSessionListener() {
                    @Override
                    public void sessionPaused() {
                        paused.add(true);
                    }

                    @Override
                    public void sessionStopped() {
                        paused.add(false);
                    }
                });
            }
        });
        try {
            runner.execute(new ExecutionEnvironment(executor, runner, configuration, project));
            XDebugSession session = sessions.get(sessions.size() - 1);
            commands(session, paused);
            ProcessHandler handler = session.getRunContentDescriptor().getProcessHandler();
            handler.waitFor();
            if (session.getRunContentDescriptor().getExecutionConsole() instanceof ConsoleViewImpl console) {
                out.print(console.getText());
            }
            out.println("exit code " + handler.getExitCode());
        } catch (ExecutionException e) {
            out.println(e.getMessage());
        }
    }

    private <P extends XBreakpointProperties> boolean addBreakpoint(XDebuggerManager debuggerManager, VirtualFile file, int line) {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.xdebugger.breakpointType")) {
            @SuppressWarnings("unchecked")
            XLineBreakpointType<P> type = (XLineBreakpointType<P>) PluginManagerCore.getInstance(e);
            if (type.canPutAt(file, line, project)) {
                debuggerManager.getBreakpointManager().addLineBreakpoint(type, file.getUrl(), line, type.createBreakpointProperties(file, line));
                return true;
            }
        }
        return false;
    }

    /**
     * At each stop, reads commands until one that goes on; ends when the session does, or after a minute
     * with neither a stop nor an end.
     */
    private void commands(XDebugSession session, BlockingQueue<Boolean> paused) {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            for (Boolean stop; (stop = paused.poll(60, TimeUnit.SECONDS)) != null; ) {
                if (!stop) {
                    return;
                }
                while (!command(session, in.readLine())) {
                    // eval and unknown commands wait for the next one
                }
            }
            out.println("no stop nor end within a minute");
            session.stop();
        } catch (IOException | InterruptedException e) {
            session.stop();
        }
    }

    /**
     * Runs one command; false when the session stays at the stop.
     */
    private boolean command(XDebugSession session, String line) {
        String[] words = (line == null ? "stop" : line.trim()).split("\\s+", 2);
        out.println("> " + String.join(" ", words));
        switch (words[0]) {
            case "next" -> session.stepOver(false);
            case "in" -> session.stepInto();
            case "out" -> session.stepOut();
            case "resume" -> session.resume();
            case "back" -> action("karate.debug.stepBack");
            case "reload" -> action("karate.debug.hotReload");
            case "stop" -> session.stop();
            case "eval" -> {
                CompletableFuture<String> result = new CompletableFuture<>();
                session.getDebugProcess().getEvaluator().evaluate(words.length > 1 ? words[1] : "", new XDebuggerEvaluator.XEvaluationCallback() {
                    @Override
                    public void evaluated(XValue value) {
                        result.complete(XValueNodeImpl.presentation(value));
                    }

                    @Override
                    public void errorOccurred(String errorMessage) {
                        result.complete("error: " + errorMessage);
                    }
                }, null);
                out.println(result.completeOnTimeout("error: no answer", 10, TimeUnit.SECONDS).join());
                return false;
            }
            default -> {
                out.println("commands: next, in, out, back, reload, resume, eval EXPR, stop");
                return false;
            }
        }
        return true;
    }

    private void action(String id) {
        ActionManager.getInstance().getAction(id).actionPerformed(new AnActionEvent(dataId -> "project".equals(dataId) ? project : null));
    }
}
