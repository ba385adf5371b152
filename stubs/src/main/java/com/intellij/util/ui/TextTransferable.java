// Stand-in for the IntelliJ Platform's TextTransferable: plain text to drag or copy.
package com.intellij.util.ui;

import java.awt.datatransfer.StringSelection;

public class TextTransferable extends StringSelection {
    public TextTransferable(String text) {
        super(text);
    }
}
