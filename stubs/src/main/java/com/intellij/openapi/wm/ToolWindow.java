// Stand-in for the IntelliJ Platform's ToolWindow: its contents, shown in a JFrame of their own (tabs when
// there are several); without a display, show only marks it visible.
package com.intellij.openapi.wm;

import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class ToolWindow {
    private final String id;
    private final ContentManager contentManager = new ContentManager();
    private JFrame frame;
    private boolean visible;

    ToolWindow(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ContentManager getContentManager() {
        return contentManager;
    }

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        visible = true;
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        if (frame == null) {
            frame = new JFrame(id);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // The content pane is built at the first show, so contents added later do not appear
            // here, unlike the platform, where added contents show up in the tool window.
            frame.setContentPane(getComponent());
            frame.setSize(480, 720);
            frame.setLocation(20, 20);
        }
        frame.revalidate();
        frame.repaint();
        frame.setVisible(true);
    }

    private JComponent getComponent() {
        Content[] contents = contentManager.getContents();
        if (contents.length == 1) {
            return contents[0].getComponent();
        }
        JTabbedPane tabs = new JTabbedPane();
        for (Content content : contents) {
            tabs.addTab(content.getDisplayName(), content.getComponent());
        }
        return tabs;
    }
}
