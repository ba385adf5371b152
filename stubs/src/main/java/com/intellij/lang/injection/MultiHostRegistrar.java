// Stand-in for the IntelliJ Platform's MultiHostRegistrar: keeps each injected place (language, host and range
// in the host) once its injection is done.
package com.intellij.lang.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiHostRegistrar {
    public record Place(Language language, String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInsideHost) {
    }

    private final List<Place> places = new ArrayList<>();
    private final List<Place> pending = new ArrayList<>();
    private Language language;

    public @NotNull MultiHostRegistrar startInjecting(@NotNull Language language) {
        this.language = language;
        pending.clear();
        return this;
    }

    public @NotNull MultiHostRegistrar addPlace(@Nullable String prefix, @Nullable String suffix, @NotNull PsiLanguageInjectionHost host, @NotNull TextRange rangeInsideHost) {
        pending.add(new Place(language, prefix, suffix, host, rangeInsideHost));
        return this;
    }

    /**
     * Only moves the pending places into the list, whereas the platform builds the injected file
     * from them at this point.
     */
    public void doneInjecting() {
        places.addAll(pending);
        pending.clear();
        language = null;
    }

    public @NotNull List<Place> getPlaces() {
        return places;
    }
}
