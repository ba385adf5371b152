// Stand-in for the IntelliJ Platform's TreeElement: the shared part of composite and leaf nodes.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public abstract class TreeElement extends UserDataHolderBase implements ASTNode {
    private final IElementType type;
    CompositeElement parent;
    TreeElement next;
    TreeElement prev;

    protected TreeElement(IElementType type) {
        this.type = type;
    }

    @Override
    public @NotNull IElementType getElementType() {
        return type;
    }

    @Override
    public @NotNull CharSequence getChars() {
        return getText();
    }

    @Override
    public int getStartOffset() {
        int offset = 0;
        for (TreeElement e = this; e.parent != null; e = e.parent) {
            for (TreeElement p = e.prev; p != null; p = p.prev) {
                offset += p.getTextLength();
            }
        }
        return offset;
    }

    public int getStartOffsetInParent() {
        int offset = 0;
        for (TreeElement p = prev; p != null; p = p.prev) {
            offset += p.getTextLength();
        }
        return offset;
    }

    @Override
    public @NotNull TextRange getTextRange() {
        int start = getStartOffset();
        return new TextRange(start, start + getTextLength());
    }

    @Override
    public CompositeElement getTreeParent() {
        return parent;
    }

    @Override
    public TreeElement getTreeNext() {
        return next;
    }

    @Override
    public TreeElement getTreePrev() {
        return prev;
    }

    @Override
    public ASTNode @NotNull [] getChildren(TokenSet filter) {
        return EMPTY_ARRAY;
    }

    @Override
    public ASTNode findChildByType(@NotNull IElementType type) {
        return null;
    }

    @Override
    public ASTNode findChildByType(@NotNull TokenSet typesSet) {
        return null;
    }

    @Override
    public ASTNode getFirstChildNode() {
        return null;
    }

    @Override
    public ASTNode getLastChildNode() {
        return null;
    }

    @Override
    public void addChild(@NotNull ASTNode child) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addChild(@NotNull ASTNode child, ASTNode anchorBefore) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeChild(@NotNull ASTNode child) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void replaceChild(@NotNull ASTNode oldChild, @NotNull ASTNode newChild) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T extends PsiElement> T getPsi(@NotNull Class<T> clazz) {
        return clazz.cast(getPsi());
    }

    /**
     * The leaf that covers the offset, relative to this node's start.
     */
    public abstract LeafElement findLeafElementAt(int offset);

    /**
     * Tells the file at the root that its tree changed, so its document follows.
     */
    protected void changed() {
        TreeElement root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        if (root instanceof FileElement file) {
            file.treeChanged();
        }
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
