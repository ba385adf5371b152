// Stand-in for the IntelliJ Platform's DocumentImpl: text in a StringBuilder.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class DocumentImpl extends UserDataHolderBase implements Document {
    private final StringBuilder text;
    private final List<DocumentListener> listeners = new CopyOnWriteArrayList<>();
    private long modificationStamp;

    public DocumentImpl(@NotNull CharSequence text) {
        this.text = new StringBuilder(text);
    }

    @Override
    public @NotNull String getText() {
        return text.toString();
    }

    @Override
    public @NotNull CharSequence getCharsSequence() {
        return text.toString();
    }

    @Override
    public int getTextLength() {
        return text.length();
    }

    @Override
    public int getLineCount() {
        int count = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getLineNumber(int offset) {
        int line = 0;
        for (int i = 0; i < offset && i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    @Override
    public int getLineStartOffset(int line) {
        int offset = 0;
        for (int l = 0; l < line; l++) {
            int nl = text.indexOf("\n", offset);
            if (nl < 0) {
                return text.length();
            }
            offset = nl + 1;
        }
        return offset;
    }

    @Override
    public int getLineEndOffset(int line) {
        int start = getLineStartOffset(line);
        int nl = text.indexOf("\n", start);
        return nl < 0 ? text.length() : nl;
    }

    @Override
    public void insertString(int offset, @NotNull CharSequence s) {
        replaceString(offset, offset, s);
    }

    @Override
    public void deleteString(int startOffset, int endOffset) {
        replaceString(startOffset, endOffset, "");
    }

    @Override
    public void replaceString(int startOffset, int endOffset, @NotNull CharSequence s) {
        // No write-action check: the platform's DocumentImpl throws on a change made outside a
        // write action. Listeners get only documentChanged, never beforeDocumentChange.
        text.replace(startOffset, endOffset, s.toString());
        // Counts from zero per document; the platform draws stamps from one global counter.
        modificationStamp++;
        for (DocumentListener listener : listeners) {
            listener.documentChanged(new DocumentEvent(this));
        }
    }

    @Override
    public void setText(@NotNull CharSequence s) {
        replaceString(0, text.length(), s);
    }

    @Override
    public long getModificationStamp() {
        return modificationStamp;
    }

    @Override
    public void addDocumentListener(@NotNull DocumentListener listener) {
        listeners.add(listener);
    }
}
