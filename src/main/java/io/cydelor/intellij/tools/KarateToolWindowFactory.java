/*
 * Fills the Karate tool window with a single KarateToolWindowPanel for the project, added as one
 * untitled, non-lockable content tab. Being DumbAware, the window can open while indexing is in
 * progress.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;

import org.jetbrains.annotations.NotNull;

public class KarateToolWindowFactory implements ToolWindowFactory, DumbAware {

    @Override
    public void createToolWindowContent(@NotNull Project project, @NotNull ToolWindow toolWindow) {
        ContentFactory factory = toolWindow.getContentManager().getFactory();
        ContentManager manager = toolWindow.getContentManager();
        Content content = factory.createContent(new KarateToolWindowPanel(project), "", false);
        manager.addContent(content);
    }
    
}
