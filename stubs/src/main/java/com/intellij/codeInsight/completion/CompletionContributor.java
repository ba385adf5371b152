// Stand-in for the IntelliJ Platform's CompletionContributor: providers registered with extend run where their
// pattern accepts the position.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompletionContributor {
    private record Registration(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public final void extend(@Nullable CompletionType type, @NotNull ElementPattern<? extends PsiElement> place, @NotNull CompletionProvider<CompletionParameters> provider) {
        registrations.add(new Registration(type, place, provider));
    }

    public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
        for (Registration r : registrations) {
            ProcessingContext context = new ProcessingContext();
            // Registrations run in the order they were added, without the check the platform's
            // contributor makes that the result set has been stopped.
            if ((r.type() == null || r.type() == parameters.getCompletionType()) && r.place().accepts(parameters.getPosition(), context)) {
                r.provider().addCompletions(parameters, context, result);
            }
        }
    }
}
