// Stand-in for the IntelliJ Platform's SettingsEditor: a form that is filled from settings and written back.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public abstract class SettingsEditor<Settings> {
    private JComponent component;

    protected abstract void resetEditorFrom(Settings s);

    protected abstract void applyEditorTo(Settings s);

    protected abstract JComponent createEditor();

    public final JComponent getComponent() {
        if (component == null) {
            component = createEditor();
        }
        return component;
    }

    public final void resetFrom(Settings s) {
        resetEditorFrom(s);
    }

    public final void applyTo(Settings s) {
        applyEditorTo(s);
    }
}
