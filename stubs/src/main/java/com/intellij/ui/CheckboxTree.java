// Stand-in for the IntelliJ Platform's CheckboxTree.
package com.intellij.ui;

public class CheckboxTree extends CheckboxTreeBase {

    public CheckboxTree(CheckboxTreeCellRenderer cellRenderer, CheckedTreeNode root) {
        super(cellRenderer, root);
    }

    public abstract static class CheckboxTreeCellRenderer extends CheckboxTreeCellRendererBase {
    }
}
