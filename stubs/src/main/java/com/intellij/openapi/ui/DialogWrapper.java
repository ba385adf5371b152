// Stand-in for the IntelliJ Platform's DialogWrapper: the center panel with OK and Cancel in a modal JDialog.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public abstract class DialogWrapper {
    public static final int OK_EXIT_CODE = 0;
    public static final int CANCEL_EXIT_CODE = 1;

    private String title = "";
    private JComponent centerPanel;
    private JDialog dialog;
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

    protected DialogWrapper(boolean canBeParent) {
    }

    protected void init() {
        centerPanel = createCenterPanel();
    }

    protected abstract @Nullable JComponent createCenterPanel();

    public void setTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public String getTitle() {
        return title;
    }

    public void show() {
        exitCode = CANCEL_EXIT_CODE;
        dialog = new JDialog((Frame) null, title, true);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(okAction);
        buttons.add(ok);
        buttons.add(new JButton(cancelAction));
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        if (centerPanel != null) {
            content.add(centerPanel, BorderLayout.CENTER);
        }
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public boolean showAndGet() {
        show();
        return isOK();
    }

    public boolean isOK() {
        return exitCode == OK_EXIT_CODE;
    }

    public int getExitCode() {
        return exitCode;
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
        if (dialog != null) {
            dialog.dispose();
        }
    }
}
