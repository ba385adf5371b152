// Stand-in for the IntelliJ Platform's LeafPsiElement: a token that is its own PSI element.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends LeafElement implements PsiElement {
    public LeafPsiElement(IElementType type, CharSequence text) {
        super(type, text);
    }

    @Override
    public ASTNode getNode() {
        return this;
    }

    @Override
    public PsiElement getPsi() {
        return this;
    }

    @Override
    public int getStartOffsetInParent() {
        return super.getStartOffsetInParent();
    }

    @Override
    public String toString() {
        return "PsiElement(" + getElementType() + ")";
    }
}
