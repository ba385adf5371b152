// Stand-in for the IntelliJ Platform's PsiManager: one PSI file or directory per virtual file of a project.
package com.intellij.psi;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.file.PsiDirectoryImpl;
import com.intellij.psi.impl.file.PsiPlainTextFileImpl;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class PsiManager {
    private static final Key<PsiManager> KEY = Key.create("PsiManager");

    private final Project project;
    private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

    private PsiManager(Project project) {
        this.project = project;
    }

    public static synchronized @NotNull PsiManager getInstance(@NotNull Project project) {
        PsiManager manager = project.getUserData(KEY);
        if (manager == null) {
            manager = new PsiManager(project);
            project.putUserData(KEY, manager);
        }
        return manager;
    }

    public @NotNull Project getProject() {
        return project;
    }

    public PsiFile findFile(@NotNull VirtualFile file) {
        if (file.isDirectory() || !file.isValid()) {
            return null;
        }
        // A PSI file stays cached here even if its virtual file changes; the platform drops or
        // rebuilds cached files as their contents change.
        return files.computeIfAbsent(file, f -> createFile(new FileViewProvider(this, f), f.getFileType()));
    }

    public PsiDirectory findDirectory(@NotNull VirtualFile file) {
        return file.isDirectory() ? new PsiDirectoryImpl(this, file) : null;
    }

    Collection<PsiFile> getCachedFiles() {
        return files.values();
    }

    static PsiFile createFile(FileViewProvider viewProvider, FileType fileType) {
        if (fileType instanceof LanguageFileType languageFileType) {
            ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(languageFileType.getLanguage());
            if (definition != null) {
                return definition.createFile(viewProvider);
            }
        }
        // Every other file type, binary ones included, gets a plain text file in this stub; the
        // platform gives binary files a PsiBinaryFile.
        return new PsiPlainTextFileImpl(viewProvider);
    }
}
