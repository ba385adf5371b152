// Stand-in for the IntelliJ Platform's FoldingDescriptor: a non-empty text range that folds, and its node.
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class FoldingDescriptor {
    private final ASTNode element;
    private final TextRange range;

    public FoldingDescriptor(@NotNull ASTNode node, @NotNull TextRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Invalid folding descriptor: empty range " + range);
        }
        this.element = node;
        this.range = range;
    }

    public FoldingDescriptor(@NotNull PsiElement element, @NotNull TextRange range) {
        this(element.getNode(), range);
    }

    public @NotNull ASTNode getElement() {
        return element;
    }

    public @NotNull TextRange getRange() {
        return range;
    }
}
