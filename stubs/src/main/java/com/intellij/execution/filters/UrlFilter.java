// Stand-in for the IntelliJ Platform's UrlFilter: links each web or file address in a console line.
package com.intellij.execution.filters;

import com.intellij.ide.browsers.OpenUrlHyperlinkInfo;
import com.intellij.openapi.project.DumbAware;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class UrlFilter implements Filter, DumbAware {
    private static final Pattern URL = Pattern.compile("\\b(https?|file):/+[^\\s'\"<>]+");

    @Override
    public Result applyFilter(String line, int entireLength) {
        int start = entireLength - line.length();
        List<ResultItem> items = new ArrayList<>();
        Matcher matcher = URL.matcher(line);
        while (matcher.find()) {
            items.add(new ResultItem(start + matcher.start(), start + matcher.end(), buildHyperlinkInfo(matcher.group()), null));
        }
        return items.isEmpty() ? null : new Result(items);
    }

    @NotNull
    protected HyperlinkInfo buildHyperlinkInfo(@NotNull String url) {
        return new OpenUrlHyperlinkInfo(url);
    }
}
