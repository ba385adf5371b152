// Stand-in for the IntelliJ Platform's TreeExpander.
package com.intellij.ide;

public interface TreeExpander {
    void expandAll();

    void collapseAll();
}
