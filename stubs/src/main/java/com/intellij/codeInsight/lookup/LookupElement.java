// Stand-in for the IntelliJ Platform's LookupElement: one completion variant.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class LookupElement {
    public abstract @NotNull String getLookupString();

    @Override
    public String toString() {
        return getLookupString();
    }
}
