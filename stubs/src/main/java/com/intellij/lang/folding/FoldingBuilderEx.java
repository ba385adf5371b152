// Stand-in for the IntelliJ Platform's FoldingBuilderEx (the lang.foldingBuilder extension).
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FoldingBuilderEx {
    public abstract FoldingDescriptor @NotNull [] buildFoldRegions(@NotNull PsiElement root, @NotNull Document document, boolean quick);

    public abstract @Nullable String getPlaceholderText(@NotNull ASTNode node);

    public abstract boolean isCollapsedByDefault(@NotNull ASTNode node);
}
