// Stand-in for the IntelliJ Platform's Presentation: how an action shows, and whether it is shown where it
// is offered.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public class Presentation {
    private boolean visible = true;
    private Icon icon;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
