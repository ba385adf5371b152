/*
 * A fixed, childless entry for the debugger's variables view that shows a type label and a value
 * text. A null value becomes an empty string and a null type becomes "unknown".
 */
package io.cydelor.intellij.debug;

import com.intellij.icons.AllIcons;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateValue extends XNamedValue {

    @NotNull
    private final String value;
    @NotNull
    private final String type;

    public KarateValue(@NotNull final String name, @Nullable final String value, @Nullable final String type) {
        super(name);
        this.value = value != null ? value : "";
        this.type = type != null ? type : "unknown";
    }

    @Override
    public void computePresentation(@NotNull final XValueNode node, @NotNull final XValuePlace place) {
        // The false flag makes the node a leaf, so it can never be expanded.
        node.setPresentation(AllIcons.Debugger.Value, type, value, false);
    }
}
