// Stand-in for the IntelliJ Platform's Messages: prints "TITLE: MESSAGE", and shows it in a dialog when
// there is a display.
package com.intellij.openapi.ui;

import java.awt.GraphicsEnvironment;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Messages {
    public static Icon getErrorIcon() {
        return UIManager.getIcon("OptionPane.errorIcon");
    }

    public static void showMessageDialog(String message, String title, Icon icon) {
        System.out.println(title + ": " + message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.PLAIN_MESSAGE, icon);
        }
    }
}
