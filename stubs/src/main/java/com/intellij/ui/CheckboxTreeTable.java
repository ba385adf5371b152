// Stand-in for the IntelliJ Platform's CheckboxTreeTable: here the check box tree alone, in a scroll pane.
package com.intellij.ui;

import com.intellij.util.ui.ColumnInfo;

import javax.swing.JScrollPane;

public class CheckboxTreeTable extends JScrollPane {
    public CheckboxTreeTable(CheckedTreeNode root, CheckboxTree.CheckboxTreeCellRenderer renderer, ColumnInfo[] columns) {
        super(new CheckboxTree(renderer, root));
    }
}
