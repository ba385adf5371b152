// Stand-in for the IntelliJ Platform's JBTabs.
package com.intellij.ui.tabs;

import javax.swing.JComponent;

public interface JBTabs {
    TabInfo addTab(TabInfo info);

    JComponent getComponent();
}
