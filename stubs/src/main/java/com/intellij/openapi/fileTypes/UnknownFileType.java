// Stand-in for the IntelliJ Platform's UnknownFileType: the type of a file no registered type claims.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public final class UnknownFileType implements FileType {
    public static final FileType INSTANCE = new UnknownFileType();

    @Override
    public String getName() {
        return "UNKNOWN";
    }

    @Override
    public String getDescription() {
        return "Unknown";
    }

    @Override
    public String getDefaultExtension() {
        return "";
    }

    @Override
    public Icon getIcon() {
        return null;
    }
}
