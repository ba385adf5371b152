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
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class Main {
    private static final String USAGE = "usage: Main PROJECT_DIR COMMAND [ARGS]\n"
            + "commands: tokens FILE | tree FILE | markers FILE | run TARGET (FILE, FILE:LINE or DIR) | version\n"
            + "  | debug TARGET [LINE...], then from stdin: next | in | out | back | reload | resume | eval EXPR | stop";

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
            case "debug" -> {
                if (args.length < 1) {
                    return false;
                }
                debug(args[0], java.util.Arrays.copyOfRange(args, 1, args.length));
            }
            case "version" -> {
                if (args.length != 0) {
                    return false;
                }
                out.println(project.getService(KarateProjectService.class).getKarateVersion().trim());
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

    /**
     * Debugs the configuration made from TARGET with breakpoints on the lines of its file; at each stop the session
     * prints, then a command is read from stdin.
     */
    private void debug(String target, String[] lines) {
        PsiElement location = location(target);
        ConfigurationContext context = new ConfigurationContext(location);
        RunConfiguration configuration = null;
        for (Element e : PluginManagerCore.getExtensions("com.intellij.runConfigurationProducer")) {
            configuration = ((RunConfigurationProducer<?>) PluginManagerCore.getInstance(e)).createConfigurationFromContext(context);
            if (configuration != null) {
                break;
            }
        }
        if (configuration == null) {
            throw new IllegalArgumentException("no run configuration for " + target);
        }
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
