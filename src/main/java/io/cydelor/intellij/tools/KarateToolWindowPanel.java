/*
 * Tool window UI for browsing an imported API spec. A search box filters a SpecTree, selecting a
 * node shows its script, and two buttons write generated JavaScript files beside the spec. Until
 * setModelData supplies a file and SpecData, only a help panel is visible; setModelData hides it
 * and adds the main root panel. The model is replaced rather than mutated, while virtualFile and
 * specData are read later by the button handlers and by SpecEditorPanel.
 */
package io.cydelor.intellij.tools;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextArea;
import com.intellij.util.ui.JBUI;

import io.cydelor.tools.SpecData;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class KarateToolWindowPanel extends SimpleToolWindowPanel {    
    
    final JTextField searchField = new JTextField();
    final JButton searchButton = new JButton("Search");
    /**
     * Not final: each search and each setModelData call installs a new model, and the tree is then
     * pointed at it.
     */
    SpecTreeModel model = new SpecTreeModel();
    final SpecTree tree = new SpecTree(model);    
    final JBTextArea scriptArea = new JBTextArea(8, 0);
    final Project project;
    final JPanel helpPanel = new JPanel(new BorderLayout());   
    final JPanel root = new JPanel(new GridBagLayout());
    
    /**
     * Both fields stay null until setModelData; the save buttons check specData before touching
     * virtualFile.
     */
    VirtualFile virtualFile;
    SpecData specData;

    public KarateToolWindowPanel(Project project) {
        super(true);   
        this.project = project;
        root.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        helpPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for every row of root, so each section below resets
        // fill and weighty before adding.
        c.insets = JBUI.insetsBottom(5);
        // searchField + searchButton        
        JPanel searchPanel = new JPanel(new GridBagLayout());
        // Separate constraints for the search row: the field stretches with weightx 1, and the
        // button keeps its preferred width.
        GridBagConstraints cc = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.gridx = 0;
        cc.weightx = 1;
        searchPanel.add(searchField, cc);
        // Shared by Enter in the field and by the Search button; blank or whitespace-only text is
        // passed on as a null filter.
        ActionListener searchActionListener = e -> {
            String text = searchField.getText().trim();
            if (text.isEmpty()) {
                text = null;
            }
            // Builds a fresh model over the current data instead of refiltering in place, then
            // installs it so the tree rebuilds.
            model = new SpecTreeModel(model.data);
            model.setFilter(text);
            tree.setModel(model);
        };
        searchField.addActionListener(searchActionListener);
        cc.gridx = 1;
        cc.weightx = 0;
        searchPanel.add(searchButton, cc);
        searchButton.addActionListener(searchActionListener);
        root.add(searchPanel, c);
        // tree
        c.fill = GridBagConstraints.BOTH;
        // The tree gets 0.8 of the spare height and the script area below gets 0.2.
        c.weighty = 0.8;
        tree.addTreeSelectionListener(e -> {
            Object o = e.getPath().getLastPathComponent();
            // Treats every selected node as a Map; nodes with a script key show that text, and all
            // others clear the area.
            Map<String, Object> map = (Map) o;
            if (map.containsKey("script")) {
                String script = (String) map.get("script");
                scriptArea.setText(script);
            } else {
                scriptArea.setText("");
            }
        });
        tree.setVisibleRowCount(20);
        root.add(ScrollPaneFactory.createScrollPane(tree), c);
        // scriptArea
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 0.2;
        root.add(ScrollPaneFactory.createScrollPane(scriptArea), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = 0;
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JButton mockButton = new JButton("Save Mock");
        buttonPanel.add(mockButton, BorderLayout.WEST);
        mockButton.addActionListener(e -> {
            if (specData != null) {
                // The output goes next to the spec and is named after it; for example,
                // petstore.yaml gives petstore.js.
                String name = virtualFile.getNameWithoutExtension() + ".js";
                ImportAction.createNewFile(this, project, virtualFile.getParent(), name, specData.generateSpecJs());
            }            
        });
        JButton payloadsButton = new JButton("Save Payloads");
        buttonPanel.add(payloadsButton, BorderLayout.EAST);
        payloadsButton.addActionListener(e -> {
            if (specData != null) {
                // For example, petstore.yaml gives petstore-payloads.js in the same folder.
                String name = virtualFile.getNameWithoutExtension() + "-payloads.js";
                ImportAction.createNewFile(this, project, virtualFile.getParent(), name, specData.generatePayloadsJs());
            }            
        });
        root.add(buttonPanel, c);
        // help panel
        JLabel helpLabel = new JLabel("Right click on an OpenAPI or Swagger file");
        helpPanel.add(helpLabel, BorderLayout.NORTH);
        helpPanel.add(new JLabel("in the Project Explorer and choose 'Karate Import'"), BorderLayout.CENTER);
        ActionLink helpLink = new ActionLink("Open Documentation");
        helpLink.addActionListener(e -> {
            BrowserUtil.browse("https://docs.example/plugin#openapi-import");
        });
        helpPanel.add(helpLink, BorderLayout.SOUTH);
        // Only the help panel is added at construction; root appears once setModelData runs.
        add(helpPanel, BorderLayout.NORTH);
    }    

    public void setModelData(VirtualFile virtualFile, SpecData specData) {
        this.virtualFile = virtualFile;
        this.specData = specData;
        model = new SpecTreeModel(specData.getSpecData());
        tree.setModel(model);
        helpPanel.setVisible(false);
        // The help panel is hidden rather than removed, and root takes the center slot with a tree
        // built from specData.getSpecData().
        add(root, BorderLayout.CENTER);        
    }
        
}
