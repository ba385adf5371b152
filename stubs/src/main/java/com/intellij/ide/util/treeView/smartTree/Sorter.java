// Stand-in for the IntelliJ Platform's Sorter: an order of tree nodes; ALPHA_SORTER orders by presentable text.
package com.intellij.ide.util.treeView.smartTree;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public interface Sorter {
    Sorter[] EMPTY_ARRAY = new Sorter[0];

    Sorter ALPHA_SORTER = new Sorter() {
        @Override
        public @NotNull Comparator<TreeElement> getComparator() {
            return Comparator.comparing(e -> String.valueOf(e.getPresentation().getPresentableText()), String.CASE_INSENSITIVE_ORDER);
        }

        @Override
        public @NotNull String getName() {
            return "ALPHA_COMPARATOR";
        }
    };

    @NotNull Comparator<TreeElement> getComparator();

    @NotNull String getName();
}
