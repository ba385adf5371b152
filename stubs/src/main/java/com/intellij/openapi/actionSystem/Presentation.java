// Stand-in for the IntelliJ Platform's Presentation: whether an action is shown where it is offered.
package com.intellij.openapi.actionSystem;

public class Presentation {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
