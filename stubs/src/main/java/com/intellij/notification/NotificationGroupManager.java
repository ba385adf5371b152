// Stand-in for the IntelliJ Platform's NotificationGroupManager: the notificationGroup extensions by id.
package com.intellij.notification;

import com.intellij.ide.plugins.PluginManagerCore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;

public class NotificationGroupManager {
    private static final NotificationGroupManager INSTANCE = new NotificationGroupManager();

    public static NotificationGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * The group registered under the id, or null.
     */
    public @Nullable NotificationGroup getNotificationGroup(@NotNull String groupId) {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.notificationGroup")) {
            if (groupId.equals(e.getAttribute("id"))) {
                return new NotificationGroup(groupId);
            }
        }
        return null;
    }
}
