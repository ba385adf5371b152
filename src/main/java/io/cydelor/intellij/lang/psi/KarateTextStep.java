/*
 * Step type whose doc string may be absent, so callers must check for null.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateTextStep extends PsiElement {

    @Nullable
    KarateDocString getDocString();

}
