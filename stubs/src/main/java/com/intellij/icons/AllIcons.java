// Stand-in for the IntelliJ Platform's AllIcons: named blank icons.
package com.intellij.icons;

import com.intellij.openapi.util.IconLoader.NamedIcon;

import javax.swing.Icon;

public final class AllIcons {
    private AllIcons() {
    }

    public static final class Actions {
        public static final Icon Copy = new NamedIcon("AllIcons.Actions.Copy");
        public static final Icon ForceRefresh = new NamedIcon("AllIcons.Actions.ForceRefresh");
        public static final Icon Rollback = new NamedIcon("AllIcons.Actions.Rollback");
    }

    public static final class General {
        public static final Icon Web = new NamedIcon("AllIcons.General.Web");
    }

    public static final class Debugger {
        public static final Icon Value = new NamedIcon("AllIcons.Debugger.Value");
    }

    public static final class Nodes {
        public static final Icon AnonymousClass = new NamedIcon("AllIcons.Nodes.AnonymousClass");
        public static final Icon Enum = new NamedIcon("AllIcons.Nodes.Enum");
        public static final Icon JavaModule = new NamedIcon("AllIcons.Nodes.JavaModule");
        public static final Icon Models = new NamedIcon("AllIcons.Nodes.Models");
    }

    public static final class RunConfigurations {
        public static final class TestState {
            public static final Icon Run = new NamedIcon("AllIcons.RunConfigurations.TestState.Run");
            public static final Icon Run_run = new NamedIcon("AllIcons.RunConfigurations.TestState.Run_run");
            public static final Icon Green2 = new NamedIcon("AllIcons.RunConfigurations.TestState.Green2");
            public static final Icon Red2 = new NamedIcon("AllIcons.RunConfigurations.TestState.Red2");
        }
    }
}
