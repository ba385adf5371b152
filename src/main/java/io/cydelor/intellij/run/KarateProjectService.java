/*
 * Project-level service that looks up the Karate version on the project's classpath and caches it.
 * The value is computed on the first getKarateVersion call. It is kept until the project's roots
 * change, when a root listener clears it so the next call searches again. The message-bus
 * connection is owned by the service, so the subscription ends when the service is disposed.
 */
package io.cydelor.intellij.run;

import com.intellij.ProjectTopics;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.roots.ModuleRootListener;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.messages.MessageBusConnection;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

@Service(Service.Level.PROJECT)
public final class KarateProjectService implements Disposable {

    private static final Logger LOG = Logger.getInstance(KarateProjectService.class);

    private final Project project;
    /**
     * Null means not looked up yet. "" means the lookup found nothing, and it is cached like any
     * other result, so a failed search is not repeated until the roots change.
     */
    private String karateVersion;

    public KarateProjectService(Project project) {
        this.project = project;
        // Using this service as the parent disposable ties the subscription to the service's
        // lifetime.
        MessageBusConnection connection = project.getMessageBus().connect(this);
        connection.subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootListener() {
            @Override
            public void rootsChanged(@NotNull ModuleRootEvent event) {
                LOG.info("[karate] module changed");
                karateVersion = null; // force re-fetch
            }
        });
    }

    /**
     * Searches each module with its dependencies and libraries, test scope included. It returns
     * the rest of the line after the first '=' of the first readable file that has one, so
     * "version=1.4.0" gives "1.4.0". Files without '=' or that fail to load are skipped, and ""
     * means nothing was found.
     */
    private static String getVersion(Project project) {
        // Modules are searched in the order the module manager returns them, and the first hit
        // ends the whole search.
        for (Module module : ModuleManager.getInstance(project).getModules()) {
            Collection<VirtualFile> metaFiles = FilenameIndex.getVirtualFilesByName(
                    "karate-meta.properties",
                    GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module, true));
            for (VirtualFile vf : metaFiles) {
                try {
                    String text = VfsUtil.loadText(vf);
                    int pos = text.indexOf('=');
                    if (pos == -1) {
                        continue;
                    }
                    // The value stops at the first newline after '='. With no newline it runs to
                    // the end of the text, and trim removes a trailing '\r'.
                    int end = text.indexOf('\n', pos);
                    return text.substring(pos + 1, end == -1 ? text.length() : end).trim();
                } catch (Exception e){
                    // ignore
                }
            }
        }
        return "";
    }

    public String getKarateVersion() {
        if (karateVersion == null) {
            karateVersion = getVersion(project);
        }
        return karateVersion;
    }

    @Override
    public void dispose() {
        LOG.info("[karate] project dispose complete");
    }

}
