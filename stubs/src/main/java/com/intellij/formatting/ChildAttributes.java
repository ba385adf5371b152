// Stand-in for the IntelliJ Platform's ChildAttributes: indent and alignment of a child typed at an index.
package com.intellij.formatting;

import org.jetbrains.annotations.Nullable;

public class ChildAttributes {
    private final Indent childIndent;
    private final Alignment alignment;

    public ChildAttributes(@Nullable Indent childIndent, @Nullable Alignment alignment) {
        this.childIndent = childIndent;
        this.alignment = alignment;
    }

    public @Nullable Indent getChildIndent() {
        return childIndent;
    }

    public @Nullable Alignment getAlignment() {
        return alignment;
    }
}
