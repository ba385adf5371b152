// Stand-in for the IntelliJ Platform's EditorImpl: a document and a caret offset, with no view.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class EditorImpl implements Editor {
    private final Project project;
    private final Document document;
    private final Caret caret = new Caret();

    public EditorImpl(Project project, @NotNull Document document) {
        this.project = project;
        this.document = document;
    }

    @Override
    public @NotNull Document getDocument() {
        return document;
    }

    @Override
    public @NotNull CaretModel getCaretModel() {
        return caret;
    }

    @Override
    public Project getProject() {
        return project;
    }

    private class Caret implements CaretModel {
        /**
         * Edits never move this offset, unlike the platform's caret, which follows its text;
         * getOffset only clamps it to the current text length.
         */
        private int offset;

        @Override
        public int getOffset() {
            return Math.min(offset, document.getTextLength());
        }

        @Override
        public void moveToOffset(int offset) {
            this.offset = Math.max(0, Math.min(offset, document.getTextLength()));
        }

        /**
         * Ignores the selection and scroll flags, which the platform honours.
         */
        @Override
        public void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) {
            int line = document.getLineNumber(getOffset());
            int column = getOffset() - document.getLineStartOffset(line);
            int newLine = Math.max(0, Math.min(line + lineShift, document.getLineCount() - 1));
            int start = document.getLineStartOffset(newLine);
            int newColumn = Math.max(0, Math.min(column + columnShift, document.getLineEndOffset(newLine) - start));
            moveToOffset(start + newColumn);
        }
    }
}
