// Stand-in for the IntelliJ Platform's DnDAwareTree: a JTree that drags through its TransferHandler (where there
// is a display).
package com.intellij.ide.dnd.aware;

import java.awt.GraphicsEnvironment;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class DnDAwareTree extends JTree {
    public DnDAwareTree(TreeModel model) {
        super(model);
        setDragEnabled(!GraphicsEnvironment.isHeadless());
    }
}
