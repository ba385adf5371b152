// Stand-in for the IntelliJ Platform's EditorModificationUtil.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

public class EditorModificationUtil {
    /**
     * Inserts the text at the caret and puts the caret after it; returns the new caret offset.
     */
    public static int insertStringAtCaret(@NotNull Editor editor, @NotNull String s) {
        int offset = editor.getCaretModel().getOffset();
        editor.getDocument().insertString(offset, s);
        editor.getCaretModel().moveToOffset(offset + s.length());
        return offset + s.length();
    }
}
