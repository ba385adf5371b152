// Stand-in for the IntelliJ Platform's ColoredTreeCellRenderer: a label whose text is the appended fragments,
// drawn with their attributes as HTML.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import org.jetbrains.annotations.NotNull;

public abstract class ColoredTreeCellRenderer extends JLabel implements TreeCellRenderer {
    private final StringBuilder html = new StringBuilder();

    public void append(@NotNull String fragment, @NotNull SimpleTextAttributes attributes) {
        String text = fragment.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // Only bold and the foreground colour are drawn; the platform's renderer also honours
        // styles such as italic and underline.
        if ((attributes.getStyle() & SimpleTextAttributes.STYLE_BOLD) != 0) {
            text = "<b>" + text + "</b>";
        }
        if (attributes.getFgColor() != null) {
            text = String.format("<font color='#%06x'>%s</font>", attributes.getFgColor().getRGB() & 0xFFFFFF, text);
        }
        html.append(text);
        setText("<html><nobr>" + html + "</nobr></html>");
    }

    public void clear() {
        html.setLength(0);
        setText("");
        setIcon(null);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        clear();
        setOpaque(selected);
        setBackground(UIManager.getColor("Tree.selectionBackground"));
        setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
        customizeCellRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
        return this;
    }

    public abstract void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
