// Stand-in for the IntelliJ Platform's DefaultTreeExpander: expands or collapses every row of a JTree.
package com.intellij.ide;

import javax.swing.JTree;

public class DefaultTreeExpander implements TreeExpander {
    private final JTree tree;

    public DefaultTreeExpander(JTree tree) {
        this.tree = tree;
    }

    @Override
    public void expandAll() {
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    @Override
    public void collapseAll() {
        for (int row = tree.getRowCount() - 1; row >= (tree.isRootVisible() ? 1 : 0); row--) {
            tree.collapseRow(row);
        }
    }
}
