// Stand-in for the IntelliJ Platform's HighlightSeverity.
package com.intellij.lang.annotation;

import org.jetbrains.annotations.NotNull;

public class HighlightSeverity {
    /**
     * Only INFORMATION is defined here; the platform also has WARNING and ERROR.
     */
    public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION", 10);

    private final String name;
    private final int value;

    public HighlightSeverity(@NotNull String name, int value) {
        this.name = name;
        this.value = value;
    }

    public @NotNull String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
