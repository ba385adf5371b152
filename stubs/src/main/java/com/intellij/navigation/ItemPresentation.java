// Stand-in for the IntelliJ Platform's ItemPresentation.
package com.intellij.navigation;

import javax.swing.Icon;

public interface ItemPresentation {
    String getPresentableText();

    default String getLocationString() {
        return null;
    }

    Icon getIcon(boolean unused);
}
