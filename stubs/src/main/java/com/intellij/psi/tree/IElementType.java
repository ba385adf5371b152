// Stand-in for the IntelliJ Platform's IElementType: a token or node type with a debug name.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IElementType {
    private final String debugName;
    private final Language language;

    public IElementType(@NotNull @NonNls String debugName, @Nullable Language language) {
        this.debugName = debugName;
        this.language = language;
    }

    public @Nullable Language getLanguage() {
        return language;
    }

    public @NotNull String getDebugName() {
        return debugName;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
