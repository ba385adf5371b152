/*
 * Dialog that shows a `Json` value as a checkbox tree, with a live JSON preview on the right. The
 * `JsonNode` root is built once in the constructor, and `init` then calls `createCenterPanel` to
 * assemble the tree, toolbar and preview. Every check change rebuilds the preview through
 * `getJson`, which turns the checked nodes back into JSON and reformats it. The toolbar offers
 * expand all, collapse all, and copying the current selection to the clipboard.
 */
package io.cydelor.intellij.tools;

import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.DefaultTreeExpander;
import com.intellij.ide.TreeExpander;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.CheckedTreeNode;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.components.JBTextArea;

import io.cydelor.intellij.common.JsonUtils;
import io.cydelor.tools.Json;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonDialogWrapper extends DialogWrapper {

    final Json json;
    final JsonNode root;
    final JBTextArea jsonArea;

    public JsonDialogWrapper(String title, Json json) {
        super(true);
        this.json = json;
        this.root = JsonCheckboxTree.getRoot(json);
        // Zero rows and 50 columns; the width is set in columns.
        this.jsonArea = new JBTextArea(0, 50);
        setTitle(title);
        // `init` runs last because it calls `createCenterPanel`, which reads `root` and
        // `jsonArea`.
        init();       
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // Anonymous subclass so that each checkbox toggle refreshes the preview.
        JsonCheckboxTree tree = new JsonCheckboxTree(root) {
            @Override
            protected void onNodeStateChanged(CheckedTreeNode node) {
                jsonArea.setText(getJson());
            };                    
        };
        panel.add(ScrollPaneFactory.createScrollPane(tree), BorderLayout.CENTER);
        DefaultActionGroup group = new DefaultActionGroup();
        CommonActionsManager actionManager = CommonActionsManager.getInstance();
        TreeExpander treeExpander = new DefaultTreeExpander(tree);
        group.add(actionManager.createExpandAllAction(treeExpander, tree));
        group.add(actionManager.createCollapseAllAction(treeExpander, tree));
        group.add(new AnAction("Copy Selected", "Copy Selected", AllIcons.Actions.Copy) {
            @Override
            public void actionPerformed(@NotNull AnActionEvent e) {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                clipboard.setContents(new StringSelection(getJson()), null);
            }
        });
        ActionToolbar treeToolbar = ActionManager.getInstance().createActionToolbar("IntentionSettingsTree", group, true);
        // With the tree as target component, the toolbar actions act on the tree.
        treeToolbar.setTargetComponent(tree);
        panel.add(treeToolbar.getComponent(), BorderLayout.NORTH);
        // The tree is expanded before the preview is first filled, so the initial view matches the
        // initial selection.
        treeExpander.expandAll();
        jsonArea.setText(getJson());        
        panel.add(ScrollPaneFactory.createScrollPane(jsonArea), BorderLayout.EAST);
        panel.setPreferredSize(new Dimension(800, 650));
        return panel;
    }

    /**
     * Returns "" when `buildJson` finds nothing selected; otherwise the rebuilt value is
     * serialized and then reformatted.
     */
    private String getJson() {
        if (root != null) {
            Object result = JsonCheckboxTree.buildJson(root);
            if (result != null) {
                String json = Json.of(result).toString();
                return JsonUtils.reformat(json, true, false, false);
            }
        }
        return "";
    }

    @Override
    protected void doOKAction() {
        super.doOKAction();
    }

}
