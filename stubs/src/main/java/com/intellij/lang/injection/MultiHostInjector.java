// Stand-in for the IntelliJ Platform's MultiHostInjector (the multiHostInjector extension).
package com.intellij.lang.injection;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MultiHostInjector {
    void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context);

    @NotNull List<? extends Class<? extends PsiElement>> elementsToInjectIn();
}
