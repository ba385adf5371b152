// Stand-in for the IntelliJ Platform's Notification: shown as a line `[TYPE] content` on stdout.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Notification {
    private final String groupId;
    private final String content;
    private final NotificationType type;

    public Notification(@NotNull String groupId, @NotNull String content, @NotNull NotificationType type) {
        this.groupId = groupId;
        this.content = content;
        this.type = type;
    }

    public @NotNull String getGroupId() {
        return groupId;
    }

    public @NotNull String getContent() {
        return content;
    }

    public @NotNull NotificationType getType() {
        return type;
    }

    /**
     * The project is ignored, while the platform uses it to choose the frame the notification
     * appears in.
     */
    public void notify(@Nullable Project project) {
        System.out.println("[" + type + "] " + content);
    }
}
