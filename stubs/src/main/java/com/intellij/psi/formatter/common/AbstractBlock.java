// Stand-in for the IntelliJ Platform's AbstractBlock: a block over a tree node whose children are built once.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractBlock implements ASTBlock {
    protected final @NotNull ASTNode myNode;
    protected final @Nullable Wrap myWrap;
    protected final @Nullable Alignment myAlignment;
    private List<Block> mySubBlocks;

    protected AbstractBlock(@NotNull ASTNode node, @Nullable Wrap wrap, @Nullable Alignment alignment) {
        this.myNode = node;
        this.myWrap = wrap;
        this.myAlignment = alignment;
    }

    protected abstract List<Block> buildChildren();

    @Override
    public @NotNull ASTNode getNode() {
        return myNode;
    }

    @Override
    public @NotNull TextRange getTextRange() {
        return myNode.getTextRange();
    }

    @Override
    public @NotNull List<Block> getSubBlocks() {
        if (mySubBlocks == null) {
            mySubBlocks = buildChildren();
        }
        return mySubBlocks;
    }

    @Override
    public @Nullable Wrap getWrap() {
        return myWrap;
    }

    @Override
    public @Nullable Alignment getAlignment() {
        return myAlignment;
    }

    @Override
    public @Nullable Indent getIndent() {
        return null;
    }

    @Override
    public @NotNull ChildAttributes getChildAttributes(int newChildIndex) {
        return new ChildAttributes(Indent.getNoneIndent(), null);
    }

    /**
     * Always false in this stub; the platform works this out from the node, so a block over
     * unfinished code counts as incomplete.
     */
    @Override
    public boolean isIncomplete() {
        return false;
    }

    @Override
    public String toString() {
        return myNode.getElementType() + " " + getTextRange();
    }
}
