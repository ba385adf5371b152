// Stand-in for the IntelliJ Platform's IconProvider.
package com.intellij.ide;

import com.intellij.psi.PsiElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IconProvider {
    public abstract @Nullable Icon getIcon(@NotNull PsiElement element, int flags);
}
