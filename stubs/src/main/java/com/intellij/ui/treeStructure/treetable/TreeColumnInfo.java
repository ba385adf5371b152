// Stand-in for the IntelliJ Platform's TreeColumnInfo: the tree column of a tree table; its value is the node.
package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.ColumnInfo;

public class TreeColumnInfo extends ColumnInfo<Object, Object> {
    public TreeColumnInfo(String name) {
        super(name);
    }

    @Override
    public Object valueOf(Object node) {
        return node;
    }
}
