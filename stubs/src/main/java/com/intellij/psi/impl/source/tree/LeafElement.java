// Stand-in for the IntelliJ Platform's LeafElement: a token of the syntax tree.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public abstract class LeafElement extends TreeElement {
    private final String text;

    protected LeafElement(IElementType type, CharSequence text) {
        super(type);
        this.text = text.toString();
    }

    @Override
    public @NotNull String getText() {
        return text;
    }

    @Override
    public int getTextLength() {
        return text.length();
    }

    @Override
    public LeafElement findLeafElementAt(int offset) {
        return this;
    }
}
