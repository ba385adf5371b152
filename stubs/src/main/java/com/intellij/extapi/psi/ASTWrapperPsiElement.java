// Stand-in for the IntelliJ Platform's ASTWrapperPsiElement: a PSI element over one composite node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class ASTWrapperPsiElement extends PsiElementBase {
    private final ASTNode node;

    public ASTWrapperPsiElement(@NotNull ASTNode node) {
        this.node = node;
    }

    @Override
    public @NotNull ASTNode getNode() {
        return node;
    }

    protected <T> T findChildByClass(Class<T> aClass) {
        for (PsiElement child : getChildren()) {
            if (aClass.isInstance(child)) {
                return aClass.cast(child);
            }
        }
        return null;
    }

    protected <T> @NotNull T findNotNullChildByClass(Class<T> aClass) {
        T child = findChildByClass(aClass);
        if (child == null) {
            throw new IllegalStateException(aClass.getSimpleName() + " expected in " + this);
        }
        return child;
    }

    protected PsiElement findChildByType(IElementType type) {
        ASTNode child = node.findChildByType(type);
        return child == null ? null : child.getPsi();
    }

    protected @NotNull PsiElement findNotNullChildByType(IElementType type) {
        PsiElement child = findChildByType(type);
        if (child == null) {
            throw new IllegalStateException(type + " expected in " + this);
        }
        return child;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + node.getElementType() + ")";
    }
}
