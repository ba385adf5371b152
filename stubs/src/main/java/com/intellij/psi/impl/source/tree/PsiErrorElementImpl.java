// Stand-in for the IntelliJ Platform's PsiErrorElementImpl: a node that marks a parse error, its own PSI.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.TokenType;

public class PsiErrorElementImpl extends CompositeElement implements PsiErrorElement {
    private final String errorDescription;

    public PsiErrorElementImpl(String errorDescription) {
        super(TokenType.ERROR_ELEMENT, null);
        this.errorDescription = errorDescription;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public ASTNode getNode() {
        return this;
    }

    @Override
    protected PsiElement createPsi() {
        return this;
    }

    @Override
    public int getStartOffsetInParent() {
        return super.getStartOffsetInParent();
    }

    @Override
    public String toString() {
        return "PsiErrorElement:" + errorDescription;
    }
}
