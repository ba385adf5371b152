// Stand-in for the IntelliJ Platform's DialogWrapper: a modal JDialog with the center panel, an error line
// and a row of buttons made from the actions.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jetbrains.annotations.Nullable;

public abstract class DialogWrapper {
    public static final int OK_EXIT_CODE = 0;
    public static final int CANCEL_EXIT_CODE = 1;

    private final JDialog dialog = new JDialog((java.awt.Frame) null, true);
    private final JLabel errorLabel = new JLabel();
    private int exitCode = CANCEL_EXIT_CODE;
    private final Action okAction = new AbstractAction("OK") {
        @Override
        public void actionPerformed(ActionEvent e) {
            doOKAction();
        }
    };
    private final Action cancelAction = new AbstractAction("Cancel") {
        @Override
        public void actionPerformed(ActionEvent e) {
            doCancelAction();
        }
    };

    /**
     * The project is not used, so the dialog has no owner window, whereas the IntelliJ Platform
     * parents it to the project's frame.
     */
    protected DialogWrapper(@Nullable Project project) {
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doCancelAction();
            }
        });
    }

    protected DialogWrapper(boolean canBeParent) {
        this((Project) null);
    }

    protected abstract @Nullable JComponent createCenterPanel();

    protected Action[] createActions() {
        return new Action[]{okAction, cancelAction};
    }

    protected void init() {
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        JComponent center = createCenterPanel();
        if (center != null) {
            content.add(center, BorderLayout.CENTER);
        }
        JPanel south = new JPanel(new BorderLayout());
        errorLabel.setForeground(Color.RED);
        south.add(errorLabel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Action action : createActions()) {
            JButton button = new JButton(action);
            buttons.add(button);
            if (action == okAction) {
                dialog.getRootPane().setDefaultButton(button);
            }
        }
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        dialog.setContentPane(content);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public String getTitle() {
        return dialog.getTitle();
    }

    public void setSize(int width, int height) {
        // Sets the content pane's preferred size, which takes effect at the pack in show and
        // leaves out the window's borders, whereas the IntelliJ Platform sizes the whole window.
        dialog.getContentPane().setPreferredSize(new Dimension(width, height));
    }

    public void setErrorText(@Nullable String text) {
        errorLabel.setText(text);
    }

    protected Action getOKAction() {
        return okAction;
    }

    protected Action getCancelAction() {
        return cancelAction;
    }

    protected void doOKAction() {
        close(OK_EXIT_CODE);
    }

    public void doCancelAction() {
        close(CANCEL_EXIT_CODE);
    }

    public void close(int exitCode) {
        this.exitCode = exitCode;
        dialog.dispose();
    }

    public int getExitCode() {
        return exitCode;
    }

    public boolean isOK() {
        return exitCode == OK_EXIT_CODE;
    }

    /**
     * Blocks until the dialog closes.
     */
    public void show() {
        exitCode = CANCEL_EXIT_CODE;
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public boolean showAndGet() {
        show();
        return isOK();
    }
}
