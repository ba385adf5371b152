// Stand-in for the IntelliJ Platform's SimpleTextAttributes: a style and a foreground colour.
package com.intellij.ui;

import java.awt.Color;

public class SimpleTextAttributes {
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, null);
    /**
     * This stub uses a fixed Color.GRAY, while the platform takes the theme's inactive text
     * colour.
     */
    public static final SimpleTextAttributes GRAYED_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);

    private final int style;
    private final Color fgColor;

    public SimpleTextAttributes(int style, Color fgColor) {
        this.style = style;
        this.fgColor = fgColor;
    }

    public int getStyle() {
        return style;
    }

    public Color getFgColor() {
        return fgColor;
    }
}
