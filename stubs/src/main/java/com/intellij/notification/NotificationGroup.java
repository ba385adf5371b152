// Stand-in for the IntelliJ Platform's NotificationGroup.
package com.intellij.notification;

import org.jetbrains.annotations.NotNull;

public class NotificationGroup {
    private final String id;

    NotificationGroup(String id) {
        this.id = id;
    }

    public @NotNull String getDisplayId() {
        return id;
    }

    public @NotNull Notification createNotification(@NotNull String content, @NotNull NotificationType type) {
        return new Notification(id, content, type);
    }
}
