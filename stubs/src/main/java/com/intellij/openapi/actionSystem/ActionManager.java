// Stand-in for the IntelliJ Platform's ActionManager: the actions of plugin.xml by id, made once.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;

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
}
