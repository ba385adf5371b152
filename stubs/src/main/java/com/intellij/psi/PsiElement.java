// Stand-in for the IntelliJ Platform's PsiElement: the members work through the element's tree node.
package com.intellij.psi;

import com.intellij.ide.IconProvider;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.TreeElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public interface PsiElement extends UserDataHolder {
    PsiElement[] EMPTY_ARRAY = new PsiElement[0];

    ExtensionPointName<IconProvider> ICON_PROVIDERS = ExtensionPointName.create("com.intellij.iconProvider");

    ASTNode getNode();

    default @NotNull Project getProject() {
        return getContainingFile().getProject();
    }

    default @NotNull Language getLanguage() {
        return getNode().getElementType().getLanguage();
    }

    default PsiManager getManager() {
        return PsiManager.getInstance(getProject());
    }

    default PsiElement @NotNull [] getChildren() {
        List<PsiElement> list = new ArrayList<>();
        for (ASTNode c = getNode().getFirstChildNode(); c != null; c = c.getTreeNext()) {
            list.add(c.getPsi());
        }
        return list.toArray(EMPTY_ARRAY);
    }

    default PsiElement getParent() {
        ASTNode parent = getNode().getTreeParent();
        return parent == null ? null : parent.getPsi();
    }

    default PsiElement getFirstChild() {
        ASTNode c = getNode().getFirstChildNode();
        return c == null ? null : c.getPsi();
    }

    default PsiElement getLastChild() {
        ASTNode c = getNode().getLastChildNode();
        return c == null ? null : c.getPsi();
    }

    default PsiElement getNextSibling() {
        ASTNode c = getNode().getTreeNext();
        return c == null ? null : c.getPsi();
    }

    default PsiElement getPrevSibling() {
        ASTNode c = getNode().getTreePrev();
        return c == null ? null : c.getPsi();
    }

    default PsiFile getContainingFile() {
        PsiElement e = this;
        while (e != null && !(e instanceof PsiFile)) {
            e = e.getParent();
        }
        return (PsiFile) e;
    }

    default TextRange getTextRange() {
        return getNode().getTextRange();
    }

    default int getStartOffsetInParent() {
        return ((TreeElement) getNode()).getStartOffsetInParent();
    }

    default TextRange getTextRangeInParent() {
        return TextRange.from(getStartOffsetInParent(), getTextLength());
    }

    default int getTextLength() {
        return getNode().getTextLength();
    }

    default int getTextOffset() {
        return getTextRange().getStartOffset();
    }

    default String getText() {
        return getNode().getText();
    }

    default char @NotNull [] textToCharArray() {
        return getText().toCharArray();
    }

    default boolean textContains(char c) {
        return getText().indexOf(c) >= 0;
    }

    default PsiElement findElementAt(int offset) {
        LeafElement leaf = ((TreeElement) getNode()).findLeafElementAt(offset);
        return leaf == null ? null : leaf.getPsi();
    }

    default void accept(@NotNull PsiElementVisitor visitor) {
        visitor.visitElement(this);
    }

    default void acceptChildren(@NotNull PsiElementVisitor visitor) {
        for (PsiElement child : getChildren()) {
            child.accept(visitor);
        }
    }

    /**
     * Puts the other element's node in place of this one's and returns it.
     */
    default PsiElement replace(@NotNull PsiElement newElement) {
        ASTNode node = newElement.getNode();
        ASTNode oldParent = node.getTreeParent();
        if (oldParent != null) {
            oldParent.removeChild(node);
        }
        getNode().getTreeParent().replaceChild(getNode(), node);
        return node.getPsi();
    }

    default void delete() {
        getNode().getTreeParent().removeChild(getNode());
    }

    default PsiElement add(@NotNull PsiElement element) {
        ASTNode node = element.getNode();
        if (node.getTreeParent() != null) {
            node.getTreeParent().removeChild(node);
        }
        getNode().addChild(node);
        return node.getPsi();
    }

    default PsiReference @NotNull [] getReferences() {
        return PsiReference.EMPTY_ARRAY;
    }

    default PsiReference getReference() {
        PsiReference[] references = getReferences();
        return references.length == 0 ? null : references[0];
    }

    /**
     * Always true in this stub; in the platform an element becomes invalid once its file is
     * reparsed or deleted.
     */
    default boolean isValid() {
        return true;
    }

    /**
     * Always true in this stub; the platform answers false when the element's file can't be
     * written.
     */
    default boolean isWritable() {
        return true;
    }

    /**
     * Always true in this stub, even for files made from text by PsiFileFactory, which the
     * platform treats as non-physical.
     */
    default boolean isPhysical() {
        return true;
    }

    /**
     * The first icon that a registered icon provider gives.
     */
    default Icon getIcon(int flags) {
        for (IconProvider provider : ICON_PROVIDERS.getExtensionList()) {
            Icon icon = provider.getIcon(this, flags);
            if (icon != null) {
                return icon;
            }
        }
        return null;
    }

    default PsiElement getOriginalElement() {
        return this;
    }

    default PsiElement getNavigationElement() {
        return this;
    }
}
