// Stand-in for the IntelliJ Platform's SimpleToolWindowPanel: a BorderLayout panel.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SimpleToolWindowPanel extends JPanel {
    public SimpleToolWindowPanel(boolean vertical) {
        super(new BorderLayout());
    }
}
