/*
 * Application-wide holder that computes plugin state on first access and caches it: the telemetry
 * switch, the signed license, the plugin descriptor and its install path, the IDE build number and
 * a per-user UUID. Callers reach the single instance through get(). setLicense replaces or clears
 * the cached license, and the next getLicense call after a clear reloads it from disk.
 */
package io.cydelor.intellij.common;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.BuildNumber;

import java.nio.file.Path;
import java.util.Map;

// AKA an Application Service
@Service
public final class KarateAppService {

    private static final Logger LOG = Logger.getInstance(KarateAppService.class);

    private Boolean telemetryEnabled;
    private KarateLicense license;
    private IdeaPluginDescriptor pluginDescriptor;
    private BuildNumber ideBuildNumber;
    private String userUuid;
    private Path karateIdeJarPath;

    public static KarateAppService get() {
        return ApplicationManager.getApplication().getService(KarateAppService.class);
    }
    
    public void setLicense(KarateLicense license) {
        this.license = license;
    }
    
    public boolean isTelemetryEnabled() {
        if (telemetryEnabled == null) {
            String flag = System.getenv("KARATE_TELEMETRY");
            // Telemetry stays on unless the variable is exactly "false"; an unset variable or any
            // other value, such as "FALSE", enables it. The result is cached, so later changes to
            // the environment are not seen.
            telemetryEnabled = !"false".equals(flag);
        }
        return telemetryEnabled;
    }

    public String getUserUuid() {
        if (userUuid == null) {
            userUuid = KarateCrypto.userUuid();
        }
        return userUuid;
    }

    public Path getKarateIdeJarPath() {
        if (karateIdeJarPath == null) {
            // Resolves the bundled jar under the plugin's install directory, which requires
            // getPluginDescriptor to return a non-null descriptor.
            karateIdeJarPath = getPluginDescriptor()
                    .getPluginPath()
                    .resolve("runtime/karate-ide.jar");
        }
        return karateIdeJarPath;
    }

    public KarateLicense getLicense() {
        // A null license, including one cleared through setLicense(null), triggers a reload. Any
        // read or verification failure is logged and cached as NONE, so the file is not reread
        // until the cache is cleared again.
        if (license == null) {
            LOG.info(">> karate: one time init begin");
            try {
                Map<String, Object> data = KarateCrypto.readLicense();
                license = new KarateLicense(data);
            } catch (Exception e) {
                LOG.info("license init failed: " + e.getMessage());
                license = KarateLicense.NONE;
            }
            LOG.info("<< karate: one time init end");
        }
        return license;
    }

    public IdeaPluginDescriptor getPluginDescriptor() {
        if (pluginDescriptor == null) {
            PluginId id = PluginId.getId("io.cydelor.intellij");
            pluginDescriptor = PluginManagerCore.getPlugin(id);
        }
        return pluginDescriptor;
    }

    public BuildNumber getIdeBuildNumber() {
        if (ideBuildNumber == null) {
            ideBuildNumber = ApplicationInfo.getInstance().getBuild();
        }
        return ideBuildNumber;
    }

    public void sendTelemetry(String featureName) {
        TelemetryUtils.send(featureName, null, this);
    }

}
