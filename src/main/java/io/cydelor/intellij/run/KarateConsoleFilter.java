/*
 * Console filter for Karate run output that colours whole lines and turns feature-file references
 * into links. A line starting with '-' or '=', or one with a log level of INFO, WARN, WARNING or
 * ERROR, gets a single coloured range and skips link detection. Any other line of the form
 * "<path>.feature:<n>" is resolved against the module's roots and becomes a hyperlink that opens
 * that file at that line. Paths with a "classpath:" prefix are searched in the source roots and
 * all others in the content roots. Both root lists are looked up on first use and then reused.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.filters.FileHyperlinkInfo;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateConsoleFilter implements Filter, DumbAware {

    private static final Logger LOG = Logger.getInstance(KarateConsoleFilter.class);

    private final Module module;

    public KarateConsoleFilter(Module module) {
        this.module = module;
    }

    /**
     * Lazily filled caches of the module's source roots (test roots included) and its content
     * roots. Once filled, they are not refreshed.
     */
    private VirtualFile[] _classPathRoots;
    private VirtualFile[] _contentRoots;

    /**
     * Passing true selects the source roots used for "classpath:" paths; false selects the content
     * roots.
     */
    private VirtualFile[] getSourceRoots(boolean classPath) {
        if (classPath) {
            if (_classPathRoots == null) {
                ModuleRootManager mrm = ModuleRootManager.getInstance(module);
                _classPathRoots = mrm.getSourceRoots(true);
            }
            return _classPathRoots;
        } else {
            if (_contentRoots == null) {
                ModuleRootManager mrm = ModuleRootManager.getInstance(module);
                _contentRoots = mrm.getContentRoots();
            }
            return _contentRoots;
        }
    }

    @Nullable
    @Override
    public Result applyFilter(@NotNull String line, int entireLength) {
        if (line.startsWith("-") || line.startsWith("=")) {
            // Separator lines are coloured as metadata and never checked for links.
            return color(line, entireLength, DefaultLanguageHighlighterColors.METADATA);
        }
        String logLevel = logLevel(line);
        // Levels other than INFO, WARN, WARNING and ERROR get no colour and fall through to link
        // detection.
        if (logLevel != null) {
            switch (logLevel) {
                case "INFO":
                    return color(line, entireLength, DefaultLanguageHighlighterColors.NUMBER);
                case "WARN":
                case "WARNING":
                case "ERROR":
                    return color(line, entireLength, DefaultLanguageHighlighterColors.KEYWORD);
            }
        }
        Matcher matcher = FEATURE_LINE_PATTERN.matcher(line);
        List<Result> results = new ArrayList<>();
        // The pattern is anchored at both ends, so it matches a line at most once. The whole
        // trimmed line, not a capture group, is what gets resolved.
        while (matcher.find()) {
            FileAndLine info = resolve(line.trim());
            if (info != null) {
                // entireLength is where this line ends in the full console text, so subtracting
                // the line's length gives its start. For example, with entireLength 120 and a
                // 20-character line, the offsets begin at 100.
                int start = entireLength - line.length();
                HyperlinkInfo hyperlinkInfo = new FileHyperlinkInfo(){
                    @Override
                    public OpenFileDescriptor getDescriptor() {
                        // The descriptor takes a zero-based line, so the printed line number is
                        // shifted down by one.
                        return new OpenFileDescriptor(module.getProject(), info.file, info.line - 1, 0);
                    }

                    @Override
                    public void navigate(@NotNull Project project) {
                        getDescriptor().navigate(true);
                    }
                };
                results.add(new Result(start + matcher.start(), start + matcher.end(), hyperlinkInfo));
            }
        }
        // Returning null tells the console that nothing in this line needs highlighting.
        if (results.isEmpty()) {
            return null;
        } else {
            return new Result(results);
        }
    }

    static class FileAndLine {
        final VirtualFile file;
        final int line;
        FileAndLine(VirtualFile file, int line) {
            this.file = file;
            this.line = line;
        }
    }

    private FileAndLine resolve(String relativePath) {
        try {
            int pos = relativePath.lastIndexOf(':');
            String path = relativePath.substring(0, pos);
            int line = Integer.parseInt(relativePath.substring(pos + 1).trim());
            VirtualFile[] sourceRoots;
            if (path.startsWith(CLASSPATH_COLON)) {
                path = path.substring(CLASSPATH_COLON.length());
                sourceRoots = getSourceRoots(true);
            } else {
                sourceRoots = getSourceRoots(false);
            }
            for (VirtualFile sourceRoot : sourceRoots) {
                VirtualFile sourceFile = sourceRoot.findFileByRelativePath(path);
                if (sourceFile != null) {
                    return new FileAndLine(sourceFile, line);
                }
            }
            return null;
        } catch (Exception e) {
            LOG.warn("failed to resolve console path - " + relativePath + ":" + e.getMessage());
            return null;
        }
    }

    private static final String CLASSPATH_COLON = "classpath:";

    /**
     * Captures the first space-free word after the first ']' and its following spaces. For
     * example, "12:00:01.123 [main] INFO x" gives "INFO".
     */
    private static final Pattern LOG_LEVEL_PATTERN = Pattern.compile("^[^\\]]+][ ]+([^ ]+)");
    private static final Pattern FEATURE_LINE_PATTERN = Pattern.compile("^.+\\.feature:\\d+$");

    /**
     * Returns null when the text has no ']' followed by spaces and a word.
     */
    public static String logLevel(String text) {
        Matcher matcher = LOG_LEVEL_PATTERN.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    private static Result color(String line, int entireLength, TextAttributesKey key) {
        // Uses the same line-start arithmetic as applyFilter. The colour comes from the key's
        // default attributes, the range ends one before entireLength, and the null hyperlink means
        // the result only colours the line.
        int start = entireLength - line.length();
        TextAttributes attrs = key.getDefaultAttributes();
        return new Result(start, entireLength - 1, null, attrs);
    }

}
