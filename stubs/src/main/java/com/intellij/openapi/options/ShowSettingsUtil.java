// Stand-in for the IntelliJ Platform's ShowSettingsUtil: one settings page in a dialog with Apply and Cancel.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.Timer;

public class ShowSettingsUtil {
    private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

    public static ShowSettingsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the page until the dialog closes; Apply is enabled while the page is modified, and a refusal
     * of apply shows as the dialog's error text.
     */
    public void editConfigurable(Project project, Configurable configurable) {
        new DialogWrapper(project) {
            private final Action applyAction = new AbstractAction("Apply") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        configurable.apply();
                        setErrorText(null);
                    } catch (ConfigurationException ex) {
                        setErrorText(ex.getMessage());
                    }
                }
            };
            private final Timer timer = new Timer(300, e -> applyAction.setEnabled(configurable.isModified()));

            {
                setTitle(configurable.getDisplayName());
                init();
                setSize(720, 420);
                timer.start();
            }

            @Override
            protected JComponent createCenterPanel() {
                JComponent component = configurable.createComponent();
                configurable.reset();
                return component;
            }

            @Override
            protected Action[] createActions() {
                return new Action[]{applyAction, getCancelAction()};
            }

            @Override
            public void doCancelAction() {
                timer.stop();
                configurable.disposeUIResources();
                super.doCancelAction();
            }
        }.show();
    }
}
