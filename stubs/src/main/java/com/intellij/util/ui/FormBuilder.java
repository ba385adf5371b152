// Stand-in for the IntelliJ Platform's FormBuilder: labelled rows in a GridBagLayout panel.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;

    public static FormBuilder createFormBuilder() {
        return new FormBuilder();
    }

    public FormBuilder addLabeledComponent(String label, JComponent component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        // Fixed, unscaled pixel gaps, unlike the platform's builder, which scales its gaps to the
        // display.
        c.insets = new Insets(2, 2, 2, 6);
        c.anchor = GridBagConstraints.WEST;
        panel.add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, c);
        return this;
    }

    public FormBuilder addComponent(JComponent component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.gridwidth = 2;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, c);
        return this;
    }

    public JPanel getPanel() {
        return panel;
    }
}
