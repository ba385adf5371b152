/*
 * Builds an editing form for one HTTP request block from a list of Karate steps. The constructor
 * scans the steps once and copies the method, `url`, `path` and `request` lines into a combo box
 * and text fields. It then lays out a URL row, a method-and-path row and a tab strip whose Body
 * tab holds the request text. Picking a different method rewrites the block's method step in the
 * PSI inside a write command, and the panel keeps a reference to the element that results.
 */
package io.cydelor.intellij.tools;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.JBColor;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.tabs.JBTabs;
import com.intellij.ui.tabs.JBTabsFactory;
import com.intellij.ui.tabs.TabInfo;
import com.intellij.util.ui.JBEmptyBorder;

import io.cydelor.intellij.lang.KarateElementFactory;
import io.cydelor.intellij.lang.psi.KarateCommandStep;
import io.cydelor.intellij.lang.psi.KarateMethodStep;
import io.cydelor.intellij.lang.psi.KarateStep;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class HttpBlockPanel extends JPanel {

    final Project project;
    /**
     * Kept exactly as passed in; the constructor reads it but never changes the list.
     */
    final List<KarateStep> steps;

    final JTextField urlField = new JTextField();
    final JTextField pathField = new JTextField();
    final JTextArea requestArea = new JTextArea(5, 20);

    final ComboBox<String> methodBox;

    /**
     * Each of these holds the last matching step in `steps`, or null when the block has none,
     * because later matches overwrite earlier ones.
     */
    KarateMethodStep methodStep;
    KarateCommandStep pathStep;
    KarateCommandStep urlStep;
    KarateCommandStep requestStep;    

    HttpBlockPanel(Project project, List<KarateStep> steps) {
        super(new GridBagLayout());
        this.project = project;
        this.steps = steps;
        // The method text is upper-cased before selection so it matches these entries, e.g. "get"
        // selects "GET".
        methodBox = new ComboBox<>(new String[]{"GET", "POST", "PUT", "DELETE", "PATCH"});
        for (KarateStep step : steps) {
            // A step may carry a method step and a command step at once; the two checks below are
            // independent.
            if (step.getStepContent() == null) {
                continue;
            }
            if (step.getStepContent().getMethodStep() != null) {
                methodStep = step.getStepContent().getMethodStep();
                // The method word is taken from the last child node of the method step.
                String text = methodStep.getNode().getLastChildNode().getText();
                methodBox.setItem(text.toUpperCase());
            }
            if (step.getStepContent().getCommandStep() != null) {
                KarateCommandStep commandStep = step.getStepContent().getCommandStep();
                // The keyword is the text of the command's first child node, and keywords other
                // than path, url and request are ignored.
                ASTNode keywordNode = commandStep.getNode().getFirstChildNode();
                String keyword = keywordNode.getText();
                if ("path".equals(keyword)) {
                    pathStep = commandStep;
                    // Drops the keyword and one separator character, e.g. "path users" becomes
                    // "users", and a lone keyword gives "". The url and request lines below do the
                    // same with lengths 4 and 8.
                    String text = pathStep.getText().substring(Math.min(5, pathStep.getTextLength()));
                    pathField.setText(text);
                } else if ("url".equals(keyword)) {
                    urlStep = commandStep;
                    String text = urlStep.getText().substring(Math.min(4, urlStep.getTextLength()));
                    urlField.setText(text);
                } else if ("request".equals(keyword)) {
                    requestStep = commandStep;
                    String text = requestStep.getText().substring(Math.min(8, requestStep.getTextLength()));
                    requestArea.setText(text);
                }
            }
        }
        setBorder(BorderFactory.createCompoundBorder(IdeBorderFactory.createBorder(JBColor.border()),
                new JBEmptyBorder(5, 5, 5, 5)));
        // One column that stretches each row horizontally; rows stack downward in the order they
        // are added.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0d;
        JPanel urlPanel = new JPanel(new GridBagLayout());
        // `cc` is shared by both sub-panels, so its weightx must be reset before reuse. A label
        // gets weight 0 and a field gets weight 1, which makes the field take all spare width.
        GridBagConstraints cc = new GridBagConstraints();
        cc.fill = GridBagConstraints.HORIZONTAL;
        urlPanel.add(new JLabel("URL"), cc);
        cc.weightx = 1.0d;
        urlPanel.add(urlField, cc);
        add(urlPanel, c);
        JPanel pathPanel = new JPanel(new GridBagLayout());
        cc.weightx = 0.0d;
        methodBox.setMinimumAndPreferredWidth(85);
        pathPanel.add(methodBox, cc);
        // Here the columns are set explicitly; the URL row relies on the default relative
        // placement.
        cc.gridx = 1;
        pathPanel.add(new JLabel(" Path"), cc);
        cc.gridx = 2;
        cc.weightx = 1.0d;
        pathPanel.add(pathField, cc);
        add(pathPanel, c);
        // The listener is added after the initial `setItem`, so preselecting the method in the
        // constructor does not trigger a PSI write.
        methodBox.addActionListener((event) -> {
            String method = (String) methodBox.getSelectedItem();
            // With no method step in the block there is nothing to replace.
            if (method != null && methodStep != null) {
                KarateMethodStep newMethodStep = KarateElementFactory.createMethodStep(project, method.toLowerCase());
                // `replace` returns the element now in the tree. Storing it back makes the next
                // change replace the live element instead of the detached old one.
                WriteCommandAction.runWriteCommandAction(project, () -> methodStep = (KarateMethodStep) methodStep.replace(newMethodStep));
            }
        });
        // Only the Body tab wraps a real component, the request area in a scroll pane; the other
        // tabs hold empty labels.
        JBTabs tabs = JBTabsFactory.createTabs(project);
        tabs.addTab(new TabInfo(ScrollPaneFactory.createScrollPane(requestArea))
                .setText("Body"));
        tabs.addTab(new TabInfo(new JLabel(""))
                .setText("Params"));
        tabs.addTab(new TabInfo(new JLabel(""))
                .setText("Headers"));
        tabs.addTab(new TabInfo(new JLabel(""))
                .setText("Before"));
        tabs.addTab(new TabInfo(new JLabel(""))
                .setText("After"));        
        add(tabs.getComponent(), c);
    }

}
