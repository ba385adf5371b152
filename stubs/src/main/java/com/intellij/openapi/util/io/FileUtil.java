// Stand-in for the IntelliJ Platform's FileUtil.
package com.intellij.openapi.util.io;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class FileUtil {
    private FileUtil() {
    }

    public static @NotNull String toSystemDependentName(@NotNull String path) {
        return path.replace('/', File.separatorChar);
    }
}
