/*
 * Shows spec data as a tree of map nodes and adds a context menu to copy a node's Karate script or
 * to view its request or response body as JSON. The tree listens to its own selection and stores
 * the selected map in selected, which every action reads when it is updated or run. Rendering and
 * drag-and-drop are handed to SpecTreeCellRenderer and SpecTreeTransferHandler. The SpecTreeModel
 * supplies nodes that are maps with keys such as script, request and response.
 */
package io.cydelor.intellij.tools;

import com.intellij.ide.dnd.aware.DnDAwareTree;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.ui.PopupHandler;

import io.cydelor.tools.Json;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Map;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class SpecTree extends DnDAwareTree implements TreeSelectionListener {

    /**
     * Lead-selected node when it is a map, else null; only valueChanged writes it, and the popup
     * actions read it.
     */
    Map<String, Object> selected = null;
    public final SpecTreeModel model;

    public SpecTree(SpecTreeModel model) {
        super(model);
        this.model = model;
        setCellRenderer(new SpecTreeCellRenderer());
        setTransferHandler(new SpecTreeTransferHandler());
        addTreeSelectionListener(this);
        DefaultActionGroup group = new DefaultActionGroup();
        group.add(new AnAction("Copy Karate snippet"){
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                // Does nothing when no map node is selected or the node has no script key;
                // otherwise the text goes to the system clipboard.
                if (selected != null && selected.containsKey("script")) {
                    String script = (String) selected.get("script");
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    clipboard.setContents(new StringSelection(script), null);
                }
            }
        });
        group.add(new AnAction("View Request") {
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                if (selected != null && selected.containsKey("request")) {
                    // The request entry is taken to be a map holding body, path and method.
                    Map<String, Object> request = (Map<String, Object>) selected.get("request");
                    Object requestBody = request.get("body");
                    // Without a body no dialog opens, which matches update hiding this item in
                    // that case.
                    if (requestBody != null) {
                        Json json = Json.of(requestBody);
                        String path = (String) request.get("path");
                        String method = (String) request.get("method");
                        // The title joins path and method, so path /users with method get gives
                        // "/users get Request".
                        JsonDialogWrapper dialog = new JsonDialogWrapper(path + " " + method + " Request", json);
                        dialog.showAndGet();
                    }
                }
            }
            @Override
            public void update(@NotNull AnActionEvent e) {
                // Hides the item unless the selected node has a request whose body is non-null;
                // otherwise visibility is left as it is.
                if (selected != null && selected.containsKey("request")) {
                    Map<String, Object> request = (Map<String, Object>) selected.get("request");                    
                    Object requestBody = request.get("body");
                    if (requestBody == null) {
                        e.getPresentation().setVisible(false);
                    }
                } else {
                    e.getPresentation().setVisible(false);
                }
            }
            @Override
            public @NotNull ActionUpdateThread getActionUpdateThread() {
                // update only reads the selected field and map contents, so it can run on a
                // background thread instead of the UI thread.
                return ActionUpdateThread.BGT;
            }
        });        
        group.add(new AnAction("View Response") {
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                if (selected != null && selected.containsKey("response")) {
                    Map<String, Object> response = (Map<String, Object>) selected.get("response");
                    // The response key may be present with a null value; in that case, or with a
                    // null body, nothing is shown.
                    if (response != null) {
                        Object responseBody = response.get("body");
                        if (responseBody != null) {
                            Json json = Json.of(responseBody);
                            // Path and method for the title come from the request entry, so a node
                            // with a response is expected to carry its request as well.
                            Map<String, Object> request = (Map<String, Object>) selected.get("request");
                            String path = (String) request.get("path");
                            String method = (String) request.get("method");                            
                            JsonDialogWrapper dialog = new JsonDialogWrapper(path + " " + method + " Response", json);
                            dialog.showAndGet();
                        }
                    }
                }
            }
            @Override
            public void update(@NotNull AnActionEvent e) {
                // Same visibility rule as View Request, applied to the response body.
                if (selected != null && selected.containsKey("response")) {
                    Map<String, Object> response = (Map<String, Object>) selected.get("response");
                    Object responseBody = response.get("body");
                    if (responseBody == null) {
                        e.getPresentation().setVisible(false);
                    }
                } else {
                    e.getPresentation().setVisible(false);
                }
            }
            @Override
            public @NotNull ActionUpdateThread getActionUpdateThread() {
                return ActionUpdateThread.BGT;
            }
        });
        // Installs the group as this tree's right-click menu under the given place name.
        PopupHandler.installPopupMenu(this, group, "KarateSpecTreePopup");
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Uses the lead path, so with several rows selected only the lead row counts; clearing the
        // selection sets selected to null.
        TreePath path = e.getNewLeadSelectionPath();
        if (path == null) {
            selected = null;
            return;
        }
        Object o = path.getLastPathComponent();
        // A node that is not a map leaves nothing selected, which hides both view actions.
        if (o instanceof Map) {
            selected = (Map<String, Object>) o;
        } else {
            selected = null;
        }
    }

}
