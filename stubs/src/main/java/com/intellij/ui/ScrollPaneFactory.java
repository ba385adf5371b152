// Stand-in for the IntelliJ Platform's ScrollPaneFactory.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ScrollPaneFactory {
    /**
     * This stub returns a plain JScrollPane, not the platform's JBScrollPane.
     */
    public static JScrollPane createScrollPane() {
        return new JScrollPane();
    }

    public static JScrollPane createScrollPane(Component view) {
        return new JScrollPane(view);
    }
}
