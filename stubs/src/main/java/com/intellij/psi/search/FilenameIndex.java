// Stand-in for the IntelliJ Platform's FilenameIndex: walks the project folder for files of a name.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public final class FilenameIndex {
    private FilenameIndex() {
    }

    public static @NotNull Collection<VirtualFile> getVirtualFilesByName(@NotNull String name, @NotNull GlobalSearchScope scope) {
        // Walks the disk under the project base path, not the platform's name index; files
        // elsewhere are missed.
        try (Stream<Path> paths = Files.walk(Paths.get(scope.getProject().getBasePath()))) {
            return paths.filter(p -> p.getFileName() != null && p.getFileName().toString().equals(name)).sorted()
                    .map(LocalFileSystem.getInstance()::findFileByNioFile).filter(Objects::nonNull).filter(scope::contains).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
