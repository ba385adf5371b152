// Stand-in for the IntelliJ Platform's XStackFrame: a frame with its position, evaluator and variables.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

import org.jetbrains.annotations.Nullable;

public abstract class XStackFrame extends XValueContainer {
    public @Nullable Object getEqualityObject() {
        return null;
    }

    public @Nullable XDebuggerEvaluator getEvaluator() {
        return null;
    }

    public @Nullable XSourcePosition getSourcePosition() {
        return null;
    }
}
