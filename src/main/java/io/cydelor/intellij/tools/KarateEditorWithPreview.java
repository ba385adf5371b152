/*
 * Combines the Karate text editor and the KarateEditor preview under the name Karate, opening in
 * text-only layout, with false selecting a side-by-side rather than vertical split.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.TextEditorWithPreview;

public class KarateEditorWithPreview extends TextEditorWithPreview {
    public KarateEditorWithPreview(TextEditor first, FileEditor second) {
        super(first, second, "Karate", Layout.SHOW_EDITOR, false);
    }
}
