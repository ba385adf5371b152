// Stand-in for the IntelliJ Platform's JBUI: insets without scaling.
package com.intellij.util.ui;

import java.awt.Insets;

public class JBUI {
    public static Insets insets(int top, int left, int bottom, int right) {
        return new Insets(top, left, bottom, right);
    }

    public static Insets insetsBottom(int bottom) {
        return new Insets(0, 0, bottom, 0);
    }
}
