// Stand-in for the IntelliJ Platform's AnActionEvent: the data context an action runs in.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
    private final DataContext dataContext;
    /**
     * A fresh presentation per event, while the platform passes in the shown item's presentation,
     * so changes from update reach no button here.
     */
    private final Presentation presentation = new Presentation();

    public AnActionEvent(@NotNull DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public @NotNull DataContext getDataContext() {
        return dataContext;
    }

    public @Nullable Project getProject() {
        return (Project) dataContext.getData("project");
    }

    public <T> @Nullable T getData(@NotNull DataKey<T> key) {
        return key.getData(dataContext);
    }

    public @NotNull Presentation getPresentation() {
        return presentation;
    }
}
