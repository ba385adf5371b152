// Stand-in for the IntelliJ Platform's StructureViewTreeElement: a structure node over a value, navigable.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;

public interface StructureViewTreeElement extends TreeElement {
    Object getValue();

    void navigate(boolean requestFocus);

    boolean canNavigate();

    boolean canNavigateToSource();
}
