// Stand-in for the IntelliJ Platform's Presentation: how an action shows.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public class Presentation {
    private Icon icon;

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
