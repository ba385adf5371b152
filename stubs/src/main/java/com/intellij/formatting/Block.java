// Stand-in for the IntelliJ Platform's Block: a node of the formatter's tree.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Block {
    @NotNull TextRange getTextRange();

    @NotNull List<Block> getSubBlocks();

    @Nullable Wrap getWrap();

    @Nullable Indent getIndent();

    @Nullable Alignment getAlignment();

    /**
     * The spacing between two adjacent children of this block; child1 is null before the first one.
     */
    @Nullable Spacing getSpacing(@Nullable Block child1, @NotNull Block child2);

    @NotNull ChildAttributes getChildAttributes(int newChildIndex);

    boolean isIncomplete();

    boolean isLeaf();
}
