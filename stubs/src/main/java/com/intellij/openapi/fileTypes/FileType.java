// Stand-in for the IntelliJ Platform's FileType.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
    String getName();

    String getDescription();

    String getDefaultExtension();

    Icon getIcon();

    default boolean isBinary() {
        return false;
    }
}
