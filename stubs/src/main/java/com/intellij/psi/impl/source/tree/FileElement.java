// Stand-in for the IntelliJ Platform's FileElement: the root node, whose PSI is the file.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import com.intellij.extapi.psi.PsiFileBase;

public class FileElement extends CompositeElement {
    public FileElement(IElementType type, ParserDefinition definition) {
        super(type, definition);
    }

    @Override
    protected PsiElement createPsi() {
        throw new IllegalStateException("a file element gets its file");
    }

    void treeChanged() {
        if (getPsi() instanceof PsiFileBase file) {
            file.treeChanged();
        }
    }
}
