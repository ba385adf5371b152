// Stand-in for the IntelliJ Platform's CompositeElement: a node with children; its PSI comes from the
// parser definition's createElement.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompositeElement extends TreeElement {
    private final ParserDefinition definition;
    private TreeElement first;
    private TreeElement last;
    private PsiElement psi;

    public CompositeElement(IElementType type, ParserDefinition definition) {
        super(type);
        this.definition = definition;
    }

    public ParserDefinition getDefinition() {
        return definition;
    }

    @Override
    public @NotNull String getText() {
        StringBuilder sb = new StringBuilder();
        for (TreeElement c = first; c != null; c = c.next) {
            sb.append(c.getText());
        }
        return sb.toString();
    }

    @Override
    public int getTextLength() {
        int length = 0;
        for (TreeElement c = first; c != null; c = c.next) {
            length += c.getTextLength();
        }
        return length;
    }

    @Override
    public TreeElement getFirstChildNode() {
        return first;
    }

    @Override
    public TreeElement getLastChildNode() {
        return last;
    }

    @Override
    public ASTNode @NotNull [] getChildren(TokenSet filter) {
        List<ASTNode> list = new ArrayList<>();
        for (TreeElement c = first; c != null; c = c.next) {
            if (filter == null || filter.contains(c.getElementType())) {
                list.add(c);
            }
        }
        return list.toArray(EMPTY_ARRAY);
    }

    @Override
    public ASTNode findChildByType(@NotNull IElementType type) {
        for (TreeElement c = first; c != null; c = c.next) {
            if (c.getElementType() == type) {
                return c;
            }
        }
        return null;
    }

    @Override
    public ASTNode findChildByType(@NotNull TokenSet typesSet) {
        for (TreeElement c = first; c != null; c = c.next) {
            if (typesSet.contains(c.getElementType())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Appends a child while the tree is built; no change is reported.
     */
    public void rawAddChild(TreeElement child) {
        child.parent = this;
        child.prev = last;
        child.next = null;
        if (last == null) {
            first = child;
        } else {
            last.next = child;
        }
        last = child;
    }

    @Override
    public void addChild(@NotNull ASTNode child) {
        addChild(child, null);
    }

    @Override
    public void addChild(@NotNull ASTNode child, ASTNode anchorBefore) {
        TreeElement c = (TreeElement) child;
        detach(c);
        TreeElement before = (TreeElement) anchorBefore;
        if (before == null) {
            rawAddChild(c);
        } else {
            c.parent = this;
            c.next = before;
            c.prev = before.prev;
            if (before.prev == null) {
                first = c;
            } else {
                before.prev.next = c;
            }
            before.prev = c;
        }
        // Notifying the root FileElement is all the change reporting done here. The platform also
        // requires a write action for tree changes and fires PSI change events, and this stub does
        // neither.
        changed();
    }

    @Override
    public void removeChild(@NotNull ASTNode child) {
        detach((TreeElement) child);
        changed();
    }

    @Override
    public void replaceChild(@NotNull ASTNode oldChild, @NotNull ASTNode newChild) {
        TreeElement old = (TreeElement) oldChild;
        TreeElement anchor = old.next;
        detach(old);
        addChild(newChild, anchor);
    }

    private static void detach(TreeElement c) {
        CompositeElement p = c.parent;
        if (p == null) {
            return;
        }
        if (c.prev == null) {
            p.first = c.next;
        } else {
            c.prev.next = c.next;
        }
        if (c.next == null) {
            p.last = c.prev;
        } else {
            c.next.prev = c.prev;
        }
        c.parent = null;
        c.next = null;
        c.prev = null;
    }

    @Override
    public LeafElement findLeafElementAt(int offset) {
        int start = 0;
        for (TreeElement c = first; c != null; c = c.next) {
            int end = start + c.getTextLength();
            if (offset < end) {
                return c.findLeafElementAt(offset - start);
            }
            start = end;
        }
        return null;
    }

    @Override
    public PsiElement getPsi() {
        if (psi == null) {
            psi = createPsi();
        }
        return psi;
    }

    public void setPsi(PsiElement psi) {
        this.psi = psi;
    }

    protected PsiElement createPsi() {
        return definition.createElement(this);
    }
}
