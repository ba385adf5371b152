// Stand-in for the IntelliJ Platform's PlatformPatterns: PSI element patterns by node type or by class.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class PlatformPatterns {
    public static PsiElementPattern<PsiElement> psiElement(IElementType type) {
        return new PsiElementPattern<>(PsiElement.class, e -> e.getNode() != null && e.getNode().getElementType() == type);
    }

    public static <T extends PsiElement> PsiElementPattern<T> psiElement(Class<T> aClass) {
        return new PsiElementPattern<>(aClass, e -> true);
    }
}
