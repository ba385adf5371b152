// Stand-in for the IntelliJ Platform's RunLineMarkerContributor: the gutter run icon of an element.
package com.intellij.execution.lineMarker;

import com.intellij.execution.TestStateStorage;
import com.intellij.icons.AllIcons;
import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

public abstract class RunLineMarkerContributor {
    public static final LanguageExtension<RunLineMarkerContributor> EXTENSION = new LanguageExtension<>("com.intellij.runLineMarkerContributor");

    public abstract Info getInfo(PsiElement element);

    protected static Info withExecutorActions(Icon icon) {
        return new Info(icon);
    }

    public static Icon getTestStateIcon(TestStateStorage.Record state, boolean isClass) {
        if (state == null) {
            return isClass ? AllIcons.RunConfigurations.TestState.Run_run : AllIcons.RunConfigurations.TestState.Run;
        }
        // Any recorded state that is not failed shows green in this stub, while the platform maps
        // the state's magnitude and keeps the run icon for others.
        return state.failed ? AllIcons.RunConfigurations.TestState.Red2 : AllIcons.RunConfigurations.TestState.Green2;
    }

    public static class Info {
        public final Icon icon;

        public Info(Icon icon) {
            this.icon = icon;
        }
    }
}
