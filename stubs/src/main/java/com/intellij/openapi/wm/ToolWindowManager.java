// Stand-in for the IntelliJ Platform's ToolWindowManager: the tool windows of plugin.xml by id, one per project,
// their contents made by their factory when first asked for.
package com.intellij.openapi.wm;

import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

public class ToolWindowManager {
    private static final Key<ToolWindowManager> KEY = Key.create("ToolWindowManager");

    private final Project project;
    private final Map<String, ToolWindow> toolWindows = new ConcurrentHashMap<>();

    private ToolWindowManager(Project project) {
        this.project = project;
    }

    public static synchronized ToolWindowManager getInstance(Project project) {
        ToolWindowManager manager = project.getUserData(KEY);
        if (manager == null) {
            manager = new ToolWindowManager(project);
            project.putUserData(KEY, manager);
        }
        return manager;
    }

    public String[] getToolWindowIds() {
        return PluginManagerCore.getExtensions("com.intellij.toolWindow").stream().map(e -> e.getAttribute("id")).toArray(String[]::new);
    }

    public synchronized ToolWindow getToolWindow(String id) {
        ToolWindow toolWindow = toolWindows.get(id);
        if (toolWindow == null) {
            for (Element e : PluginManagerCore.getExtensions("com.intellij.toolWindow")) {
                if (id.equals(e.getAttribute("id"))) {
                    // The factory fills the window as soon as it is first looked up here, while
                    // the platform calls it only when the window is first shown.
                    toolWindow = new ToolWindow(id);
                    ((ToolWindowFactory) PluginManagerCore.getInstance(e)).createToolWindowContent(project, toolWindow);
                    toolWindows.put(id, toolWindow);
                }
            }
        }
        return toolWindow;
    }
}
