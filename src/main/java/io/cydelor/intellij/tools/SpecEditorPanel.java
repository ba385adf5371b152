/*
 * Shows an API spec file's text in a text area, with a Show Diff button above it. The text is
 * loaded once in the constructor, and nothing reloads it afterwards. The diff compares this file
 * against payloads JavaScript generated from the spec currently held by the Karate tool window,
 * which setModelData must already have filled.
 */
package io.cydelor.intellij.tools;

import com.intellij.diff.DiffManager;
import com.intellij.diff.DiffRequestFactory;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.components.JBTextArea;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SpecEditorPanel extends JPanel {

    final JBTextArea textArea = new JBTextArea(20, 0);
    final VirtualFile file;
    final JPanel root = new JPanel(new GridBagLayout());
    final Project project;

    public SpecEditorPanel(Project project, VirtualFile file) {
        super(new BorderLayout());
        this.project = project;
        this.file = file;
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        JButton diffButton = new JButton("Show Diff");
        root.add(diffButton, c);
        diffButton.addActionListener(e -> {
            // Does nothing unless the tool window panel is found and already holds spec data.
            KarateToolWindowPanel panel = ImportAction.getKarateToolWindowPanel(project);
            if (panel != null && panel.specData != null) {
                String text = panel.specData.generatePayloadsJs();
                // Wraps the generated text in an in-memory file named after the tool window's spec
                // file and typed as SpecFileType, so the diff writes nothing to disk.
                VirtualFile payloadsFile = new LightVirtualFile(panel.virtualFile.getName(), SpecFileType.INSTANCE, text);
                ContentDiffRequest diffRequest = DiffRequestFactory.getInstance().createFromFiles(project, file, payloadsFile);
                DiffManager.getInstance().showDiff(project, diffRequest);
            }            
        });
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;
        String text = "";
        try {
            // A read failure is rethrown unchecked, so the panel is never built without its text.
            text = VfsUtil.loadText(file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        textArea.setText(text);
        // weighty 1 lets the text area take all remaining height below the button.
        root.add(textArea, c);        
        add(ScrollPaneFactory.createScrollPane(root), BorderLayout.CENTER);
    }

}
