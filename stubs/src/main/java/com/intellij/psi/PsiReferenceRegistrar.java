// Stand-in for the IntelliJ Platform's PsiReferenceRegistrar: keeps each provider with its pattern, and asks
// those whose pattern accepts an element.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PsiReferenceRegistrar {
    private record Registration(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public void registerReferenceProvider(@NotNull ElementPattern<? extends PsiElement> pattern, @NotNull PsiReferenceProvider provider) {
        registrations.add(new Registration(pattern, provider));
    }

    public @NotNull List<PsiReference> getReferences(@NotNull PsiElement element) {
        List<PsiReference> references = new ArrayList<>();
        // Providers are asked in registration order in this stub; the platform also takes a
        // priority for each provider and orders them by it.
        for (Registration r : registrations) {
            ProcessingContext context = new ProcessingContext();
            if (r.pattern().accepts(element, context)) {
                references.addAll(List.of(r.provider().getReferencesByElement(element, context)));
            }
        }
        return references;
    }
}
