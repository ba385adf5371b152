/*
 * Builds a reference from a source element to a target element that was found in advance, with the
 * reference covering one range of the source. resolve and isReferenceTo both use only the stored
 * target, so no lookup happens when the reference is queried.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KaratePsiVariableReference implements PsiReference {

    private final PsiElement source;
    private final TextRange range;
    private final PsiElement target;

    public KaratePsiVariableReference(PsiElement source, TextRange range, PsiElement target) {
        this.source = source;
        this.range = range;
        this.target = target;
    }

    @Override
    public @NotNull PsiElement getElement() {
        return source;
    }

    @Override
    public @NotNull TextRange getRangeInElement() {
        return range;
    }

    @Override
    public @Nullable PsiElement resolve() {
        return target;
    }

    @Override
    public @NotNull String getCanonicalText() {
        // Returns the full text of the source element, not only the part covered by the range.
        return source.getText();
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        return source;
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return source;
    }

    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
        // Compares with Objects.equals, so a null target matches no element, because the argument
        // is never null.
        return Objects.equals(resolve(), element);
    }

    @Override
    public boolean isSoft() {
        return false;
    }

}
