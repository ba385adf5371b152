/*
 * Renders a PSI file's Karate steps as a vertical stack of HttpBlockPanel blocks inside a scroll
 * pane, rebuilt from scratch on construction and on every Refresh click. getRoot groups the steps
 * into blocks. A step with a method step closes a block made of the steps gathered before it plus
 * itself. The block is extended through the first later step whose command keyword is "status", if
 * one comes before the next method step. update swaps the freshly built panel into the scroll
 * pane's viewport.
 */
package io.cydelor.intellij.tools;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.ScrollPaneFactory;

import io.cydelor.intellij.lang.psi.KarateStep;
import io.cydelor.intellij.lang.psi.KarateStepContent;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class KarateEditorPanel extends JPanel {
    
    final PsiFile file;
    final JButton refreshButton = new JButton("Refresh");
    final JScrollPane scrollPane = ScrollPaneFactory.createScrollPane();

    public KarateEditorPanel(PsiFile file) {
        super(new BorderLayout());
        this.file = file;
        add(refreshButton, BorderLayout.NORTH);
        refreshButton.addActionListener(e -> update());
        add(scrollPane, BorderLayout.CENTER);
        update();        
    }
    
    private JPanel getRoot() {
        JPanel root = new JPanel(new GridBagLayout());        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Collects every KarateStep descendant of the file into an indexable list, so the inner
        // scan can look ahead and the outer loop can jump forward.
        List<KarateStep> steps = new ArrayList(PsiTreeUtil.findChildrenOfType(file, KarateStep.class));
        int count = steps.size();
        List<KarateStep> buffer = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            KarateStep step = steps.get(i);
            KarateStepContent content = step.getStepContent();
            // Steps without content are carried along into whichever block is emitted next.
            if (content == null) {
                buffer.add(step);
            } else if (content.getMethodStep() != null) {
                buffer.add(step);
                // Looks ahead for the response check; content-less steps are skipped here but
                // still included if a status step is found, because the copy covers the whole
                // range i+1..j.
                for (int j = i + 1; j < count; j++) {
                    KarateStep laterStep = steps.get(j);
                    KarateStepContent laterContent = laterStep.getStepContent();
                    if (laterContent == null) {
                        continue;
                    }
                    // Another method step before any status ends the search; the block then holds
                    // only the buffer, and the outer loop resumes at i+1, so the skipped steps are
                    // still processed.
                    if (laterContent.getMethodStep() != null) {
                        break;
                    }
                    if (laterContent.getCommandStep() != null) {
                        // The keyword is taken as the text of the command step's first AST child.
                        ASTNode keywordNode = laterContent.getCommandStep().getNode().getFirstChildNode();
                        if (keywordNode == null) {
                            continue;
                        }
                        if (keywordNode.getText().equals("status")) {
                            // For example, a method at i=3 and status at j=6 adds steps 4, 5 and 6
                            // and sets i to 6, so the outer loop's i++ continues at 7.
                            for (int k = i + 1; k <= j; k++) {
                                buffer.add(steps.get(k));
                            }
                            i = j;
                            break;
                        }
                    }
                }
                // Passes a copy because buffer is cleared and reused for the next block right
                // after.
                root.add(new HttpBlockPanel(file.getProject(), new ArrayList<>(buffer)), c);
                buffer.clear();
            } else {
                buffer.add(step);
            }
        }
        // Steps after the last method block, or all steps when there is no method step, form one
        // final block; buffer is not reused, so no copy is needed.
        if (!buffer.isEmpty()) {
            JPanel block = new HttpBlockPanel(file.getProject(), buffer);
            root.add(block, c);
        }
        // magic to keep panels scrolling to top
        c.weighty = 1;
        // An empty filler with weighty 1 takes all spare height, keeping the blocks packed at the
        // top.
        root.add(new JPanel(), c);
        return root;
    }
    
    public void update() {
        // Replaces the whole viewport content, discarding the previous blocks and any state held
        // in them.
        scrollPane.setViewportView(getRoot());
    }

}
