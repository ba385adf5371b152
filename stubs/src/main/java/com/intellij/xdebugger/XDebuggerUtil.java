// Stand-in for the IntelliJ Platform's XDebuggerUtil: makes source positions.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XDebuggerUtil {
    private static final XDebuggerUtil INSTANCE = new XDebuggerUtil();

    public static XDebuggerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The column is ignored here, while the platform's position keeps it as an offset.
     */
    public @Nullable XSourcePosition createPosition(@Nullable VirtualFile file, int line, int column) {
        if (file == null) {
            return null;
        }
        return new XSourcePosition() {
            @Override
            public int getLine() {
                return line;
            }

            @Override
            public @NotNull VirtualFile getFile() {
                return file;
            }
        };
    }
}
