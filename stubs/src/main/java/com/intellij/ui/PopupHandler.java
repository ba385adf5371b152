// Stand-in for the IntelliJ Platform's PopupHandler: a popup menu of the group's actions that stay visible
// after their update.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopupHandler {
    /**
     * The place argument is unused in this stub, while the platform builds the menu for that place
     * through its action manager.
     */
    public static void installPopupMenu(JComponent component, DefaultActionGroup group, String place) {
        DataContext context = dataId -> "contextComponent".equals(dataId) ? component : null;
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                if (!e.isPopupTrigger()) {
                    return;
                }
                JPopupMenu menu = new JPopupMenu();
                // Nested groups and separators become plain items in this stub, and the data
                // context holds only contextComponent; the platform shows submenus and gives the
                // component's full data.
                for (AnAction action : group.getChildren(null)) {
                    AnActionEvent event = new AnActionEvent(context);
                    action.update(event);
                    if (event.getPresentation().isVisible()) {
                        JMenuItem item = new JMenuItem(action.getTemplateText());
                        item.addActionListener(a -> action.actionPerformed(event));
                        menu.add(item);
                    }
                }
                if (menu.getComponentCount() > 0) {
                    menu.show(component, e.getX(), e.getY());
                }
            }
        });
    }
}
