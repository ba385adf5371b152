// Stand-in for the IntelliJ Platform's StructureViewModel.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;

import org.jetbrains.annotations.NotNull;

public interface StructureViewModel {
    @NotNull StructureViewTreeElement getRoot();

    Sorter @NotNull [] getSorters();

    interface ElementInfoProvider {
        boolean isAlwaysShowsPlus(StructureViewTreeElement element);

        boolean isAlwaysLeaf(StructureViewTreeElement element);
    }
}
