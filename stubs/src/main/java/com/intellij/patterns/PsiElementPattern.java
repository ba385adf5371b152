// Stand-in for the IntelliJ Platform's PsiElementPattern: accepts PSI elements of a class that pass a condition.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.function.Predicate;

public class PsiElementPattern<T extends PsiElement> implements ElementPattern<T> {
    private final Class<T> aClass;
    private final Predicate<T> condition;

    PsiElementPattern(Class<T> aClass, Predicate<T> condition) {
        this.aClass = aClass;
        this.condition = condition;
    }

    @Override
    public boolean accepts(Object o, ProcessingContext context) {
        return aClass.isInstance(o) && condition.test(aClass.cast(o));
    }
}
