// Stand-in for the IntelliJ Platform's ConsoleViewImpl: keeps the text and passes each whole line through the
// filters, keeping the results (links and colours).
package com.intellij.execution.impl;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

public class ConsoleViewImpl implements ConsoleView {
    private final Project project;
    private final List<Filter> filters = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private final List<Filter.ResultItem> results = new ArrayList<>();
    private int lineStart;

    public ConsoleViewImpl(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    @Override
    public void addMessageFilter(Filter filter) {
        filters.add(filter);
    }

    @Override
    public void attachToProcess(ProcessHandler processHandler) {
        processHandler.addProcessListener(new ProcessListener() {
            @Override
            public void onTextAvailable(ProcessEvent event, Key<?> outputType) {
                // The output type is ignored in this stub, so stdout and stderr text share one
                // buffer, unlike the platform console, which prints each with its own content
                // type.
                print(event.getText());
            }

            @Override
            public void processTerminated(ProcessEvent event) {
                flush();
            }
        });
    }

    public synchronized void print(String s) {
        for (int i = 0; i < s.length(); i++) {
            text.append(s.charAt(i));
            if (s.charAt(i) == '\n') {
                flush();
            }
        }
    }

    private synchronized void flush() {
        if (lineStart == text.length()) {
            return;
        }
        String line = text.substring(lineStart);
        lineStart = text.length();
        for (Filter filter : filters) {
            Filter.Result result = filter.applyFilter(line, text.length());
            if (result != null) {
                results.addAll(result.getResultItems());
            }
        }
    }

    public synchronized String getText() {
        return text.toString();
    }

    public synchronized List<Filter.ResultItem> getResultItems() {
        return new ArrayList<>(results);
    }

    /**
     * Empty in this stub; the platform's ConsoleViewImpl releases its editor and resources here.
     */
    @Override
    public void dispose() {
    }
}
