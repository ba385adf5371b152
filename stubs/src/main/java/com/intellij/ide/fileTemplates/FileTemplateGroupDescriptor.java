// Stand-in for the IntelliJ Platform's FileTemplateGroupDescriptor: a titled group of file templates.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class FileTemplateGroupDescriptor {
    private final String title;
    private final Icon icon;

    public FileTemplateGroupDescriptor(@NotNull String title, Icon icon) {
        this.title = title;
        this.icon = icon;
    }

    public @NotNull String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public @NotNull String getDisplayName() {
        return title;
    }
}
