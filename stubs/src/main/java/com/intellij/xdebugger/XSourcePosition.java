// Stand-in for the IntelliJ Platform's XSourcePosition: a line (0-based) in a file.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public interface XSourcePosition {
    int getLine();

    @NotNull VirtualFile getFile();
}
