// Stand-in for the IntelliJ Platform's XValue: a value of the variables view.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XValue extends XValueContainer {
    public abstract void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place);

    public @Nullable String getEvaluationExpression() {
        return null;
    }

    public boolean canNavigateToSource() {
        return false;
    }

    public boolean canNavigateToTypeSource() {
        return false;
    }
}
