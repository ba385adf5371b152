// Stand-in for the IntelliJ Platform's SyntaxHighlighterFactory: the lang.syntaxHighlighterFactory extensions.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class SyntaxHighlighterFactory {
    private static final LanguageExtension<SyntaxHighlighterFactory> FACTORIES = new LanguageExtension<>("com.intellij.lang.syntaxHighlighterFactory");

    public static SyntaxHighlighter getSyntaxHighlighter(Language language, Project project, VirtualFile file) {
        SyntaxHighlighterFactory factory = FACTORIES.forLanguage(language);
        // No factory gives null here; the IntelliJ Platform returns a plain highlighter.
        return factory == null ? null : factory.getSyntaxHighlighter(project, file);
    }

    public abstract SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile);
}
