// Stand-in for the IntelliJ Platform's JBColor: a colour with a dark-theme twin; here the light one is used.
package com.intellij.ui;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public class JBColor extends Color {
    private final Color dark;

    public JBColor(@NotNull Color regular, @NotNull Color dark) {
        super(regular.getRGB(), true);
        this.dark = dark;
    }

    public Color getDarkVariant() {
        return dark;
    }

    public static @NotNull Color border() {
        return new JBColor(new Color(0xD1D1D1), new Color(0x323232));
    }
}
