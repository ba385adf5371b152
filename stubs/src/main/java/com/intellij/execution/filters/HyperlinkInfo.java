// Stand-in for the IntelliJ Platform's HyperlinkInfo: what a console link does.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

public interface HyperlinkInfo {
    void navigate(Project project);
}
