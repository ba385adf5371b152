/*
 * Reads a selected JSON or YAML file into `SpecData` and hands it to the panel inside the "Karate"
 * tool window. `update` hides the action when no file, or a directory, is selected.
 * `actionPerformed` checks the edition, parses the file, pushes the data to the panel and shows
 * the window. Any failure along that path ends up as the message of an error dialog. A static
 * helper also creates a new file after asking for its folder and name through `ImportDialog`.
 */
package io.cydelor.intellij.tools;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.tools.Json;
import io.cydelor.tools.SpecData;

import java.io.File;
import java.util.Map;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class ImportAction extends AnAction {

    @NotNull
    @Override
    public ActionUpdateThread getActionUpdateThread() {
        // `update` runs on a background thread; it only reads event data.
        return ActionUpdateThread.BGT;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        VirtualFile vf = e.getData(CommonDataKeys.VIRTUAL_FILE);
        // This only hides the action and otherwise leaves the presentation as it is.
        if (vf == null || vf.isDirectory()) {
            e.getPresentation().setVisible(false);
        }        
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
        // The edition check, the missing-file check and parse errors all become the text of the
        // same error dialog.
        try {
            if (!KaratePluginUtils.isUltimateEnabled()) {
                throw new RuntimeException("Upgrade to Karate ULTIMATE to import files");
            }
            if (file == null || file.isDirectory()) {
                throw new RuntimeException("No file selected");
            }
            SpecData specData = readSpecData(file);
            showKarateToolWindow(e.getProject(), file, specData);
        } catch (Exception e2) {
            Messages.showMessageDialog(e2.getMessage(), "Import Error", Messages.getErrorIcon());
        }
    }

    private static ToolWindow getKarateToolWindow(Project project) {
        // Looked up by the id "Karate"; the result is null when no such window is registered.
        return ToolWindowManager.getInstance(project).getToolWindow("Karate");
    }

    /**
     * Returns the first content component that is a `KarateToolWindowPanel`, or null when the
     * window or panel is absent.
     */
    public static KarateToolWindowPanel getKarateToolWindowPanel(Project project) {
        ToolWindow tw = getKarateToolWindow(project);
        if (tw != null) {
            for (Content c : tw.getContentManager().getContents()) {
                JComponent component = c.getComponent();
                if (component instanceof KarateToolWindowPanel) {
                    return (KarateToolWindowPanel) component;
                }
            }
        }
        return null;
    }

    private void showKarateToolWindow(Project project, VirtualFile virtualFile, SpecData specData) {
        KarateToolWindowPanel panel = getKarateToolWindowPanel(project);
        // When no panel is found, the parsed data is dropped and no window is shown.
        if (panel != null) {
            panel.setModelData(virtualFile, specData);
            getKarateToolWindow(project).show();
        }
    }

    /**
     * Pre-fills the dialog with the given parent path and name. Cancelling returns without
     * creating anything.
     */
    public static void createNewFile(Object requestor, Project project, VirtualFile parent, String name, String text) {
        ImportDialog dialog = new ImportDialog();
        dialog.parentField.setText(parent.getPath());
        dialog.nameField.setText(name);        
        boolean ok = dialog.showAndGet();
        if (!ok) {
            return;
        }
        String parentPath = dialog.parentField.getText();
        // The typed path is resolved on the local file system; if it resolves to nothing, the
        // original parent is kept.
        VirtualFile newParent = LocalFileSystem.getInstance().findFileByIoFile(new File(parentPath));
        if (newParent != null) {
            parent = newParent;
        }
        // An effectively final copy is needed because `parent` is reassigned above and the lambda
        // below captures it.
        VirtualFile finalParent = parent;
        String newFileName = dialog.nameField.getText();
        // Creating and saving the file must happen in a write action. Exceptions are caught inside
        // it and returned as text, so the error dialog opens after the write action ends; null
        // means success.
        String error = WriteAction.compute(() -> {
            try {
                VirtualFile newFile = finalParent.createChildData(requestor, newFileName);
                VfsUtil.saveText(newFile, text); // save file
                FileEditorManager.getInstance(project).openFile(newFile, true); // open in editor
                return null;
            } catch (Exception e) {
                return e.getMessage();
            }
        });
        if (error != null) {
            Messages.showMessageDialog(error, "Import Error", Messages.getErrorIcon());
        }
    }

    /**
     * Text is trimmed, then a leading '{' selects JSON; anything else is parsed as YAML, and the
     * result is assigned to a `Map`. An empty file makes `charAt(0)` throw, and that error is
     * wrapped like any other.
     */
    static SpecData readSpecData(VirtualFile file) {
        try {
            String text = VfsUtil.loadText(file);
            text = text.trim();
            SpecData specData;
            if (text.charAt(0) == '{') {
                specData = new SpecData(Json.of(text), file.getName());
            } else {
                // `SafeConstructor` limits YAML loading to standard types instead of arbitrary
                // classes.
                Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
                Map<String, Object> map = yaml.load(text);
                specData = new SpecData(Json.of(map), file.getName());
            }
            return specData;
        } catch (Exception e) {
            // Wrapping gives the cause's `toString` as the message that `actionPerformed` shows.
            throw new RuntimeException(e);
        }
    }

}
