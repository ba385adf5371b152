// Stand-in for the IntelliJ Platform's ComboBox: a JComboBox.
package com.intellij.openapi.ui;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
    public ComboBox(E[] items) {
        super(items);
    }

    public void setItem(E item) {
        setSelectedItem(item);
    }

    public void setMinimumAndPreferredWidth(int width) {
        Dimension size = new Dimension(width, getPreferredSize().height);
        setMinimumSize(size);
        setPreferredSize(size);
    }
}
