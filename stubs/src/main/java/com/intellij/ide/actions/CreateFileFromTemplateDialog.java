// Stand-in for the IntelliJ Platform's CreateFileFromTemplateDialog: its builder records the title and the
// template kinds an action offers.
package com.intellij.ide.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class CreateFileFromTemplateDialog {
    public record Kind(String name, Icon icon, String templateName) {
    }

    /**
     * Unlike the platform's createDialog, this one takes no project, and its builder only records
     * the title and kinds and shows nothing.
     */
    public static @NotNull Builder createDialog() {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private final List<Kind> kinds = new ArrayList<>();

        Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addKind(@NotNull String kind, Icon icon, @NotNull String templateName) {
            kinds.add(new Kind(kind, icon, templateName));
            return this;
        }

        public String getTitle() {
            return title;
        }

        public List<Kind> getKinds() {
            return kinds;
        }
    }
}
