// Stand-in for the IntelliJ Platform's AnnotationHolder: keeps the annotations that annotators create.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike the platform's interface, this class collects annotations in a list.
 */
public class AnnotationHolder {
    public record Annotation(TextRange range, HighlightSeverity severity, String message, TextAttributesKey textAttributes) {
    }

    private final List<Annotation> annotations = new ArrayList<>();

    public @NotNull AnnotationBuilder newSilentAnnotation(@NotNull HighlightSeverity severity) {
        return new AnnotationBuilder(this, severity, null);
    }

    void add(Annotation annotation) {
        annotations.add(annotation);
    }

    public @NotNull List<Annotation> getAnnotations() {
        return annotations;
    }
}
