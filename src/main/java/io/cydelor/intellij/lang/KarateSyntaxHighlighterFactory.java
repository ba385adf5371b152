/*
 * Gives every file the same Karate highlighter, regardless of project or file.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class KarateSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
    @NotNull
    @Override
    public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        // The project and file arguments are ignored, and each request gets a new highlighter
        // instance.
        return new KarateSyntaxHighlighter();
    }
}
