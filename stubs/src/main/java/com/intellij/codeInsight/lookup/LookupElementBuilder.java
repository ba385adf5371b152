// Stand-in for the IntelliJ Platform's LookupElementBuilder: a variant made from its lookup string.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public final class LookupElementBuilder extends LookupElement {
    private final String lookupString;

    private LookupElementBuilder(String lookupString) {
        this.lookupString = lookupString;
    }

    public static @NotNull LookupElementBuilder create(@NotNull String lookupString) {
        return new LookupElementBuilder(lookupString);
    }

    @Override
    public @NotNull String getLookupString() {
        return lookupString;
    }
}
