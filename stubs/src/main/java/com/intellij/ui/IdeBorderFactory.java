// Stand-in for the IntelliJ Platform's IdeBorderFactory.
package com.intellij.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class IdeBorderFactory {
    public static Border createBorder(Color color) {
        return BorderFactory.createLineBorder(color);
    }
}
