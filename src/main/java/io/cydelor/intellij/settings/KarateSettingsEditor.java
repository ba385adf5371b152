/*
 * Drives sign-in, sign-out and offline license entry on the settings page. It holds the current
 * license, a per-attempt token and an offline-mode flag. renderPanel sets component visibility
 * from the license: signed in shows the user summary and Sign Out, otherwise the two links appear.
 * The sign-in link makes a random token, opens the browser with it and reveals the session-id
 * field. The offline link sets offlineMode and reveals the user code and the license text area.
 * apply then runs on a pooled thread and uses the entered session id or the license text,
 * depending on offlineMode.
 */
package io.cydelor.intellij.settings;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextArea;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import io.cydelor.intellij.common.KarateAppService;
import io.cydelor.intellij.common.KarateCrypto;
import io.cydelor.intellij.common.KarateLicense;
import io.cydelor.intellij.common.KarateLicenseUtils;
import io.cydelor.intellij.common.TabTextArea;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.UUID;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class KarateSettingsEditor {

    private final JPanel panel;

    private final JButton signOutButton = new JButton("Sign Out");
    private final ActionLink signInLink = new ActionLink("Sign In");
    private final ActionLink offlineLink = new ActionLink("Enter Offline License");
    /**
     * Holds the code label, the read-only code field and the Copy button. It is hidden except
     * during offline entry.
     */
    private final JPanel tokenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    /**
     * The instruction text is shared by both flows, and each link sets its own wording.
     */
    private final JBLabel tokenLabel2 = new JBLabel();
    private final JBTextArea licenseArea = new TabTextArea(5, 0);
    private final JBTextField tokenField = new JBTextField(); // for session

    private final JBLabel userLabel = new JBLabel();
    /**
     * Loaded from the app service when the editor is built. Sign-out, apply and reset replace it.
     */
    private KarateLicense license = KarateAppService.get().getLicense();
    /**
     * Set only when the sign-in link is clicked, and paired with the session id in apply.
     */
    private String token;
    /**
     * Chooses which path apply takes, and apply and reset clear it.
     */
    private boolean offlineMode;

    private void renderPanel() {
        if (license.isSignedIn()) {
            userLabel.setText("Signed in as: " + license.userName + "  | Products: " + license.subs
                    + "  ( Session expires in " + license.daysLeft + " days )");
            userLabel.setVisible(true);
            signOutButton.setVisible(true);
            signInLink.setVisible(false);
            offlineLink.setVisible(false);
        } else {
            userLabel.setVisible(false);
            tokenField.setVisible(false);
            signInLink.setVisible(true);
            signOutButton.setVisible(false);
            offlineLink.setVisible(true);
        }
        // These inputs are hidden in both states, so after sign-out, apply or reset the page drops
        // back to its label-and-link view.
        tokenPanel.setVisible(false);
        tokenLabel2.setVisible(false);
        tokenField.setVisible(false);
        licenseArea.setVisible(false);
    }

    public KarateSettingsEditor() {
        GridBagLayout gb = new GridBagLayout();
        panel = new JPanel(gb);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = JBUI.insetsBottom(5);

        // Row 0 puts the user summary across columns 0–1 and gives it all the horizontal slack.
        // Column 2 holds the zero-weight button.
        c.gridy = 0;
        c.gridx = 0;
        c.gridwidth = 2;
        c.weightx = 1.0D;
        panel.add(userLabel, c);

        signOutButton.addActionListener(e -> {
            // The license reset runs off the calling thread, and then the page is redrawn from the
            // returned license.
            ApplicationManager.getApplication().executeOnPooledThread(() -> {
                license = KarateLicenseUtils.resetLicense();
                renderPanel();
            });
        });

        c.gridx = 2;
        c.gridwidth = 1;
        c.weightx = 0.0D;
        panel.add(signOutButton, c);

        signInLink.addActionListener(e -> {
            // Each click makes a fresh random token, so every sign-in attempt has its own token.
            this.token = UUID.randomUUID().toString();
            String url = "https://portal.example/signin?from=intellij&token=" + this.token;
            BrowserUtil.browse(url);
            signInLink.setVisible(false);
            offlineLink.setVisible(false);
            tokenLabel2.setText("Enter session-id below and click [Apply] to complete sign-in");
            tokenLabel2.setVisible(true);
            tokenField.setVisible(true);
        });

        c.gridy = 1;
        c.gridx = 0;
        c.gridwidth = 2;
        c.weightx = 1.0D;
        panel.add(signInLink, c);

        offlineLink.addActionListener(e -> {
            // This flag makes the next apply read the license text area rather than the session-id
            // field.
            offlineMode = true;
            offlineLink.setVisible(false);
            tokenPanel.setVisible(true);
            tokenLabel2.setVisible(true);
            tokenLabel2.setText("Mention above code when you request a license. Enter license text below and click [Apply]");
            signInLink.setVisible(false);
            licenseArea.setVisible(true);
        });

        c.gridx = 2;
        c.gridwidth = 1;
        c.weightx = 0.0D;
        panel.add(offlineLink, c);

        // offline auth code begins

        c.gridy = 2;
        c.gridx = 0;
        c.weightx = 1.0D;
        c.gridwidth = 3;
        // Row 2 spans all three columns.
        panel.add(tokenPanel, c);

        JBLabel tokenLabel1 = new JBLabel("Your unique code is:");
        tokenPanel.add(tokenLabel1);
        // Shows KarateCrypto.USER_HASH read-only. The Copy button puts this field's text on the
        // system clipboard.
        JBTextField hashField = new JBTextField(KarateCrypto.USER_HASH);
        hashField.setEditable(false);
        tokenPanel.add(hashField);
        JButton hashButton = new JButton("Copy");
        tokenPanel.add(hashButton);
        hashButton.addActionListener(e -> {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(new StringSelection(hashField.getText()), null);
        });

        // offline auth code ends

        c.gridy = 3;
        c.gridx = 0;
        c.weightx = 0.0D;
        c.gridwidth = 3;
        panel.add(tokenLabel2, c);

        c.gridy = 4;
        c.gridx = 0;
        c.weightx = 0.0D;
        c.gridwidth = 3;
        panel.add(tokenField, c);

        // Ten rows replaces the five given at construction.
        licenseArea.setRows(10);
        c.gridy = 5;
        c.gridx = 0;
        c.weightx = 1.0D;
        c.gridwidth = 3;
        panel.add(licenseArea, c);

        // dummy component to push everything up and keep it anchored

        c.gridy = 6;
        // gridwidth is still 3 from the row above, so the filler spans the full width. It is the
        // only row with vertical weight.
        c.gridx = 0;
        c.weighty = 1.0D;
        JPanel dummy = new JPanel();
        panel.add(dummy, c);

        // The first render hides every input row until a link is clicked.
        renderPanel();
    }

    public JPanel getPanel() {
        return panel;
    }

    /**
     * Focus goes to the sign-in link if it is shown, then to the license area, and otherwise to
     * the session-id field.
     */
    public JComponent getPreferredFocusedComponent() {
        if (signInLink.isVisible()) {
            return signInLink;
        }
        if (licenseArea.isVisible()) {
            return licenseArea;
        }
        return tokenField;
    }

    /**
     * The page counts as modified only while an input holds non-whitespace text.
     */
    public boolean isDirty() {
        return !tokenField.getText().isBlank() || !licenseArea.getText().isBlank();
    }

    public void apply() {
        // apply returns before the license work finishes, and the result shows when renderPanel
        // runs on the pooled thread.
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
            if (offlineMode) {
                license = KarateLicenseUtils.applyLicense(licenseArea.getText(), null);
            } else {
                license = KarateLicenseUtils.requestLicense(this.token, tokenField.getText());
            }
            // Clearing both inputs makes isDirty false again after the work completes.
            offlineMode = false;
            tokenField.setText(null);
            licenseArea.setText(null);
            renderPanel();
        });
    }

    void reset() {
        offlineMode = false;
        // Leaves any half-done flow by rereading the stored license and redrawing. token is left
        // as it was.
        this.license = KarateAppService.get().getLicense();
        renderPanel();
    }

}
