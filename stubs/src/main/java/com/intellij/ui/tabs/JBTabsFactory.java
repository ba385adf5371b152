// Stand-in for the IntelliJ Platform's JBTabsFactory: tabs on a JTabbedPane.
package com.intellij.ui.tabs;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class JBTabsFactory {
    /**
     * The project is ignored, and a plain JTabbedPane stands in for the platform's tabs.
     */
    public static JBTabs createTabs(Project project) {
        JTabbedPane pane = new JTabbedPane();
        return new JBTabs() {
            @Override
            public TabInfo addTab(TabInfo info) {
                pane.addTab(info.getText(), info.getComponent());
                return info;
            }

            @Override
            public JComponent getComponent() {
                return pane;
            }
        };
    }
}
