/*
 * Static helpers shared by the plugin: a source-root-relative path for a file, license tier checks
 * that read the app service's cached license, notifications in the karateNotificationGroup group,
 * and launch guards that abort a run with an HTML message. Those guards throw
 * CantRunWithLinkException, which is also a hyperlink listener that opens activated links in the
 * browser.
 */
package io.cydelor.intellij.common;

import com.intellij.execution.CantRunException;
import com.intellij.execution.ExecutionException;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.NotificationGroupManager;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.function.Consumer;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.NotNull;

public final class KaratePluginUtils {

    private KaratePluginUtils() {
        // only static methods
    }

    public static String getRelativePath(Project project, VirtualFile file) {
        ProjectFileIndex index = ProjectFileIndex.getInstance(project);
        VirtualFile root = index.getSourceRootForFile(file);
        // Files outside any source root fall back to their parent folder, so the result is then
        // just the file name.
        if (root == null) {
            root = file.getParent();
        }
        return VfsUtilCore.getRelativePath(file, root);
    }

    public static boolean isPlusEnabled() {
        // The first call may trigger the one-time license load from disk in KarateAppService.
        return KarateAppService.get().getLicense().plusEnabled;
    }

    // Debugger support
    public static boolean isProEnabled() {
        return KarateAppService.get().getLicense().proEnabled;
    }

    public static boolean isUltimateEnabled() {
        return KarateAppService.get().getLicense().ultimateEnabled;
    }

    public static void notifyInfo(String text, Project project) {
        NotificationGroupManager.getInstance()
                .getNotificationGroup("karateNotificationGroup")
                .createNotification("[Karate] " + text, NotificationType.INFORMATION)
                .notify(project);
    }

    public static void notifyError(String text, Project project) {
        NotificationGroupManager.getInstance()
                .getNotificationGroup("karateNotificationGroup")
                .createNotification("[Karate] " + text, NotificationType.ERROR)
                .notify(project);
    }

    public static void failIfNotPlusWithMessage() throws ExecutionException {
        // Every tier that grants PRO or Ultimate also sets plusEnabled, so those higher
        // subscriptions pass this check.
        if (!isPlusEnabled()) {
            String message = "<html>Running tests requires a PLUS subscription. Please sign-in / subscribe.<br>"
                    + "<a href=\"https://help.example/plugin#license-activation\">Help Page</a></html>";
            throw new CantRunWithLinkException(message, e -> BrowserUtil.browse(e.getURL()));
        }
    }

    public static void failIfNotProWithMessage() throws ExecutionException {
        // Ultimate also sets proEnabled, so both PRO and Ultimate licenses pass.
        if (!isProEnabled()) {
            String message = "<html>Debugger support requires a PRO subscription. Please upgrade.<br>"
                    + "<a href=\"https://help.example/plugin#license-activation\">Help Page</a></html>";
            throw new CantRunWithLinkException(message, e -> BrowserUtil.browse(e.getURL()));
        }
    }

    static class CantRunWithLinkException extends CantRunException implements HyperlinkListener {

        private final Consumer<HyperlinkEvent> eventConsumer;

        CantRunWithLinkException(@NlsContexts.DialogMessage String message, @NotNull Consumer<HyperlinkEvent> eventConsumer) {
            super(message);
            this.eventConsumer = eventConsumer;
        }

        @Override
        public void hyperlinkUpdate(HyperlinkEvent e) {
            // Only ACTIVATED events, which are clicks, are forwarded; hover enter and exit events
            // are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                this.eventConsumer.accept(e);
            }
        }
    }

}
