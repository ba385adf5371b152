// Stand-in for the IntelliJ Platform's XDebuggerEditorsProvider: the file type of expressions typed at a stop.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;

public abstract class XDebuggerEditorsProvider {
    public abstract @NotNull FileType getFileType();
}
