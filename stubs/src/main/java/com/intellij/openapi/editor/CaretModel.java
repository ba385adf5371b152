// Stand-in for the IntelliJ Platform's CaretModel: the one caret of an editor.
package com.intellij.openapi.editor;

public interface CaretModel {
    int getOffset();

    void moveToOffset(int offset);

    /**
     * Moves by columns and lines; a column past the end of the target line stops at its end.
     */
    void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret);
}
