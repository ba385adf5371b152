// Stand-in for the IntelliJ Platform's CompletionResultSet: keeps the variants that start with the typed prefix.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompletionResultSet {
    private final String prefix;
    private final List<LookupElement> elements = new ArrayList<>();

    public CompletionResultSet(@NotNull String prefix) {
        this.prefix = prefix;
    }

    public void addElement(@NotNull LookupElement element) {
        // This is a plain case-sensitive prefix test, while the platform matches through its
        // PrefixMatcher, camel humps included.
        if (element.getLookupString().startsWith(prefix)) {
            elements.add(element);
        }
    }

    public @NotNull List<LookupElement> getElements() {
        return elements;
    }

    public @NotNull List<String> getLookupStrings() {
        return elements.stream().map(LookupElement::getLookupString).toList();
    }
}
