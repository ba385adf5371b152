// Stand-in for the IntelliJ Platform's CheckboxTreeBase: a JTree of CheckedTreeNodes; a click on a node's
// check box (or space) sets the node and its descendants to the new state.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CheckboxTreeBase extends JTree {

    public CheckboxTreeBase(CheckboxTreeCellRendererBase cellRenderer, CheckedTreeNode root) {
        super(root);
        setCellRenderer(cellRenderer);
        setShowsRootHandles(true);
        int boxWidth = new JCheckBox().getPreferredSize().width;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                Rectangle bounds = path == null ? null : getPathBounds(path);
                if (bounds != null && e.getX() < bounds.x + boxWidth) {
                    toggle(path);
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE && getSelectionPath() != null) {
                    toggle(getSelectionPath());
                }
            }
        });
    }

    private void toggle(TreePath path) {
        if (path.getLastPathComponent() instanceof CheckedTreeNode node) {
            setNodeState(node, !node.isChecked());
        }
    }

    public void setNodeState(CheckedTreeNode node, boolean checked) {
        // This stub only sets the node and its descendants and never updates any parent. The
        // platform's check policy can also check or uncheck parents when their children change.
        check(node, checked);
        onNodeStateChanged(node);
        repaint();
    }

    private static void check(TreeNode node, boolean checked) {
        if (node instanceof CheckedTreeNode checkedNode) {
            checkedNode.setChecked(checked);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            check(node.getChildAt(i), checked);
        }
    }

    protected void onNodeStateChanged(CheckedTreeNode node) {
    }

    public static class CheckboxTreeCellRendererBase extends JPanel implements TreeCellRenderer {
        private final JCheckBox checkbox = new JCheckBox();
        private final ColoredTreeCellRenderer textRenderer = new ColoredTreeCellRenderer() {
            @Override
            public void customizeCellRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            }
        };

        public CheckboxTreeCellRendererBase(boolean opaque) {
            super(new BorderLayout());
            setOpaque(opaque);
            checkbox.setOpaque(false);
            add(checkbox, BorderLayout.WEST);
            add(textRenderer, BorderLayout.CENTER);
        }

        public CheckboxTreeCellRendererBase() {
            this(true);
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            textRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            // The box here is only ever checked or unchecked. The platform's renderer also shows a
            // third, partly checked state for a node whose descendants differ.
            checkbox.setSelected(value instanceof CheckedTreeNode node && node.isChecked());
            setBackground(tree.getBackground());
            customizeRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
            return this;
        }

        public void customizeRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        }

        public ColoredTreeCellRenderer getTextRenderer() {
            return textRenderer;
        }
    }
}
