// Stand-in for the IntelliJ Platform's ActionManager: the actions of plugin.xml by id, made once.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public AnAction getAction(String id) {
        for (IdeaPluginDescriptor plugin : PluginManagerCore.getPlugins()) {
            NodeList actions = plugin.getXml().getElementsByTagName("action");
            for (int i = 0; i < actions.getLength(); i++) {
                Element action = (Element) actions.item(i);
                if (id.equals(action.getAttribute("id"))) {
                    return (AnAction) PluginManagerCore.getInstance(action.getAttribute("class"));
                }
            }
        }
        return null;
    }

    /**
     * A button a child action; the target component is the event's "contextComponent".
     */
    public ActionToolbar createActionToolbar(String place, DefaultActionGroup group, boolean horizontal) {
        JToolBar bar = new JToolBar(horizontal ? JToolBar.HORIZONTAL : JToolBar.VERTICAL);
        bar.setFloatable(false);
        JComponent[] target = new JComponent[1];
        // Answers only contextComponent, so project and every other data id give null, unlike the
        // platform's toolbar.
        DataContext context = dataId -> "contextComponent".equals(dataId) ? target[0] : null;
        // The place is ignored and update is never called, so an action's presentation cannot
        // hide, disable or relabel its button as the platform allows.
        for (AnAction action : group.getChildren(null)) {
            JButton button = new JButton(action.getTemplateText());
            button.setToolTipText(action.getDescription());
            button.addActionListener(e -> action.actionPerformed(new AnActionEvent(context)));
            bar.add(button);
        }
        return new ActionToolbar() {
            @Override
            public JComponent getComponent() {
                return bar;
            }

            @Override
            public void setTargetComponent(JComponent component) {
                target[0] = component;
            }
        };
    }
}
