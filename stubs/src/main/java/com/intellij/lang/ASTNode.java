// Stand-in for the IntelliJ Platform's ASTNode: a node of the syntax tree.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode extends UserDataHolder {
    ASTNode[] EMPTY_ARRAY = new ASTNode[0];

    @NotNull IElementType getElementType();

    @NotNull String getText();

    @NotNull CharSequence getChars();

    int getStartOffset();

    int getTextLength();

    @NotNull TextRange getTextRange();

    @Nullable ASTNode getTreeParent();

    @Nullable ASTNode getFirstChildNode();

    @Nullable ASTNode getLastChildNode();

    @Nullable ASTNode getTreeNext();

    @Nullable ASTNode getTreePrev();

    ASTNode @NotNull [] getChildren(@Nullable TokenSet filter);

    @Nullable ASTNode findChildByType(@NotNull IElementType type);

    @Nullable ASTNode findChildByType(@NotNull TokenSet typesSet);

    void addChild(@NotNull ASTNode child);

    void addChild(@NotNull ASTNode child, @Nullable ASTNode anchorBefore);

    void removeChild(@NotNull ASTNode child);

    void replaceChild(@NotNull ASTNode oldChild, @NotNull ASTNode newChild);

    PsiElement getPsi();

    <T extends PsiElement> T getPsi(@NotNull Class<T> clazz);
}
