/*
 * A hard reference from a Karate element to a Java class named by its qualified name, covering a
 * text range inside that element. resolve finds the class through JavaPsiFacade across project and
 * library scope and caches a found class in target. isReferenceTo compares against that resolved
 * element.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KaratePsiClassReference implements PsiReference {

    final PsiElement source;
    final String className;
    final TextRange range;
    /**
     * Stays null until resolve finds the class. A failed lookup leaves it null, so the search runs
     * again on the next call.
     */
    PsiElement target;

    public KaratePsiClassReference(PsiElement source, TextRange range, String className) {
        this.source = source;
        this.range = range;
        this.className = className;
    }

    @NotNull
    @Override
    public PsiElement getElement() {
        return source;
    }

    @NotNull
    @Override
    public TextRange getRangeInElement() {
        return range;
    }

    @Override
    public @Nullable PsiElement resolve() {
        if (this.target == null) {
            Project project = source.getProject();
            // findClass expects a fully qualified name such as java.util.List and returns null
            // when nothing matches.
            this.target = JavaPsiFacade.getInstance(project).findClass(className, GlobalSearchScope.allScope(project));
        }
        return this.target;
    }

    @Override
    public @NotNull String getCanonicalText() {
        return className;
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        // Returns source without editing its text.
        return source;
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return source;
    }

    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
        PsiElement resolved = resolve();
        return Objects.equals(resolved, element);
    }

    @Override
    public boolean isSoft() {
        return false;
    }
}
