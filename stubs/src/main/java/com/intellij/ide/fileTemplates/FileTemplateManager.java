// Stand-in for the IntelliJ Platform's FileTemplateManager: internal templates are the class path's
// fileTemplates/internal/NAME.EXTENSION.ft resources.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.project.Project;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public class FileTemplateManager {
    private FileTemplateManager() {
    }

    public static @NotNull FileTemplateManager getInstance(@NotNull Project project) {
        return new FileTemplateManager();
    }

    public @NotNull FileTemplate getInternalTemplate(@NotNull String templateName) {
        try (InputStream in = FileTemplateManager.class.getClassLoader().getResourceAsStream("fileTemplates/internal/" + templateName + ".ft")) {
            if (in == null) {
                throw new IllegalStateException("Template not found: " + templateName);
            }
            // The name must include its extension here, because a name without a dot fails, but
            // the platform finds internal templates by the name without it.
            int dot = templateName.lastIndexOf('.');
            return new FileTemplate(templateName.substring(0, dot), templateName.substring(dot + 1), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
