// Stand-in for the IntelliJ Platform's Document: editable text with lines.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

import org.jetbrains.annotations.NotNull;

public interface Document extends UserDataHolder {
    @NotNull String getText();

    default @NotNull String getText(@NotNull TextRange range) {
        return range.substring(getText());
    }

    @NotNull CharSequence getCharsSequence();

    int getTextLength();

    int getLineCount();

    int getLineNumber(int offset);

    int getLineStartOffset(int line);

    int getLineEndOffset(int line);

    void insertString(int offset, @NotNull CharSequence s);

    void deleteString(int startOffset, int endOffset);

    void replaceString(int startOffset, int endOffset, @NotNull CharSequence s);

    void setText(@NotNull CharSequence text);

    long getModificationStamp();

    void addDocumentListener(@NotNull DocumentListener listener);

    default boolean isWritable() {
        return true;
    }
}
