/*
 * Tree cell renderer that reads each value as a map; a value of any other type leaves the cell
 * blank.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.SimpleTextAttributes;

import java.util.Map;

import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;

/**
 * Draws a SpecTreeModel node by its "name", with its "label" greyed after it.
 */
public class SpecTreeCellRenderer extends ColoredTreeCellRenderer {

    @Override
    public void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        if (value instanceof Map<?, ?> map) {
            // Concatenating with "" turns a missing name into the text "null" instead of throwing.
            append(map.get("name") + "", SimpleTextAttributes.REGULAR_ATTRIBUTES);
            Object label = map.get("label");
            // A missing label adds nothing, not even the leading space.
            if (label != null) {
                append(" " + label, SimpleTextAttributes.GRAYED_ATTRIBUTES);
            }
        }
    }

}
