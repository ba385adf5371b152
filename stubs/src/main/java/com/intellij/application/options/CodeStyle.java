// Stand-in for the IntelliJ Platform's CodeStyle: the code style settings of each project, kept in memory.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class CodeStyle {
    private static final Map<Project, CodeStyleSettings> SETTINGS = new ConcurrentHashMap<>();

    private CodeStyle() {
    }

    public static @NotNull CodeStyleSettings getSettings(@NotNull Project project) {
        return SETTINGS.computeIfAbsent(project, p -> new CodeStyleSettings());
    }
}
