// Stand-in for the IntelliJ Platform's FileTemplate: a named template text for files of one extension.
package com.intellij.ide.fileTemplates;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FileTemplate {
    private final String name;
    private final String extension;
    private final String text;

    FileTemplate(@NotNull String name, @NotNull String extension, @NotNull String text) {
        this.name = name;
        this.extension = extension;
        this.text = text;
    }

    public @NotNull String getName() {
        return name;
    }

    public @NotNull String getExtension() {
        return extension;
    }

    /**
     * The text with each ${KEY} of the attributes replaced by its value.
     */
    public @NotNull String getText(@NotNull Map<String, Object> attributes) {
        String result = text;
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            result = result.replace("${" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return result;
    }
}
