// Stand-in for the IntelliJ Platform's JBEmptyBorder: an empty border, unscaled.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;

public class JBEmptyBorder extends EmptyBorder {
    public JBEmptyBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }
}
