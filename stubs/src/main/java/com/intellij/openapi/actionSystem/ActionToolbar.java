// Stand-in for the IntelliJ Platform's ActionToolbar: a bar of buttons for a group's actions.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public interface ActionToolbar {
    JComponent getComponent();

    void setTargetComponent(JComponent component);
}
