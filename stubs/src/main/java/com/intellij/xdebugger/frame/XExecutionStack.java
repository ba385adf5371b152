// Stand-in for the IntelliJ Platform's XExecutionStack: the frames of one thread, computed on request.
package com.intellij.xdebugger.frame;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XExecutionStack {
    private final String displayName;

    protected XExecutionStack(@NotNull String displayName) {
        this.displayName = displayName;
    }

    public @NotNull String getDisplayName() {
        return displayName;
    }

    public abstract @Nullable XStackFrame getTopFrame();

    public abstract void computeStackFrames(int firstFrameIndex, XStackFrameContainer container);

    /**
     * Lacks the platform's isObsolete, so code computing frames here cannot learn that they are no
     * longer wanted.
     */
    public interface XStackFrameContainer {
        void addStackFrames(@NotNull List<? extends XStackFrame> stackFrames, boolean last);

        void errorOccurred(@NotNull String errorMessage);
    }
}
