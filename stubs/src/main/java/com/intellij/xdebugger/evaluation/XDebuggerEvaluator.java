// Stand-in for the IntelliJ Platform's XDebuggerEvaluator: evaluates an expression at a stop.
package com.intellij.xdebugger.evaluation;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XDebuggerEvaluator {
    public abstract void evaluate(@NotNull String expression, @NotNull XEvaluationCallback callback, @Nullable XSourcePosition expressionPosition);

    public boolean isCodeFragmentEvaluationSupported() {
        return true;
    }

    public interface XEvaluationCallback {
        void evaluated(@NotNull XValue result);

        void errorOccurred(@NotNull String errorMessage);
    }
}
