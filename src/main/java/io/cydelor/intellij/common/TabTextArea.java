/*
 * Multi-line text area that hands Tab and Shift+Tab to focus traversal instead of inserting tab
 * characters, and draws the IDE's standard border with 5 pixels of inner padding.
 */
package io.cydelor.intellij.common;

import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBTextArea;
import com.intellij.util.ui.JBEmptyBorder;

import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class TabTextArea extends JBTextArea {

    public TabTextArea(final int rows, final int columns) {
        super(rows, columns);
        // Replacing the text area's own traversal keys with the focus manager's defaults makes Tab
        // and Shift+Tab move focus rather than insert a tab.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, KeyboardFocusManager
                .getCurrentKeyboardFocusManager().getDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, KeyboardFocusManager
                .getCurrentKeyboardFocusManager().getDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        Border newBorder = BorderFactory.createCompoundBorder(IdeBorderFactory.createBorder(JBColor.border())
                , new JBEmptyBorder(5, 5, 5, 5));
        setBorder(newBorder);
    }

}
