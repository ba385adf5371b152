// Stand-in for the IntelliJ Platform's AnnotationBuilder: one annotation, added to its holder on create.
package com.intellij.lang.annotation;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class AnnotationBuilder {
    private final AnnotationHolder holder;
    private final HighlightSeverity severity;
    private final String message;
    private TextRange range;
    private TextAttributesKey textAttributes;

    AnnotationBuilder(AnnotationHolder holder, HighlightSeverity severity, String message) {
        this.holder = holder;
        this.severity = severity;
        this.message = message;
    }

    public @NotNull AnnotationBuilder range(@NotNull TextRange range) {
        this.range = range;
        return this;
    }

    public @NotNull AnnotationBuilder range(@NotNull ASTNode node) {
        return range(node.getTextRange());
    }

    public @NotNull AnnotationBuilder range(@NotNull PsiElement element) {
        return range(element.getTextRange());
    }

    public @NotNull AnnotationBuilder textAttributes(@NotNull TextAttributesKey key) {
        this.textAttributes = key;
        return this;
    }

    /**
     * If range() was never called, the annotation's range stays null here; the platform instead
     * uses the text range of the element being annotated.
     */
    public void create() {
        holder.add(new AnnotationHolder.Annotation(range, severity, message, textAttributes));
    }
}
