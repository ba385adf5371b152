// Stand-in for the IntelliJ Platform's PresentationData: a presentation with settable text and icon.
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
    private String presentableText;
    private Icon icon;

    public PresentationData() {
    }

    @Override
    public String getPresentableText() {
        return presentableText;
    }

    public void setPresentableText(String presentableText) {
        this.presentableText = presentableText;
    }

    @Override
    public Icon getIcon(boolean unused) {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
