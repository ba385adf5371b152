/*
 * Builds a usage event and posts it as JSON to the PostHog capture endpoint on a pooled background
 * thread. The event carries the caller's properties plus the user id, IDE product code and build,
 * plugin version and feature name, all taken from the given service. Send failures are only logged
 * at debug level and never reach the caller.
 */
package io.cydelor.intellij.common;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.PluginDescriptor;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.util.io.HttpRequests;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TelemetryUtils {

    private static final Logger LOG = Logger.getInstance(TelemetryUtils.class);

    private static final String POSTHOG_API_KEY = "YOUR_POSTHOG_API_KEY";

    private TelemetryUtils() {}

    protected static void send(String featureName, Map<String, Object> properties, KarateAppService service) {
        // Both building the JSON and the HTTP call run off the caller's thread, so a slow network
        // never blocks it.
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
            JsonMap data = getJson(featureName, properties, service);
            try {
                HttpRequests.post("https://app.posthog.com/capture/", "application/json")
                        .accept("application/json").throwStatusCodeException(true)
                        .write(data.toString());
            } catch (Exception e) {
                // With throwStatusCodeException(true), a non-success HTTP status lands here too,
                // alongside connection errors.
                if (LOG.isDebugEnabled()) {
                    LOG.debug("error sending telemetry: " + e.getMessage());
                }
            }
        });
    }

    @NotNull
    private static JsonMap getJson(String featureName, Map<String, Object> properties, KarateAppService service) {
        PluginDescriptor pd = service.getPluginDescriptor();
        BuildNumber ideBuildNumber = service.getIdeBuildNumber();
        JsonMap data = new JsonMap();
        data.put("api_key", POSTHOG_API_KEY);
        data.put("event", "jetbrains_feature");
        // When the caller supplies a map, the standard keys are written into that same map,
        // replacing any entries with the same names.
        Map<String, Object> props = properties == null ? new HashMap<>() : properties;
        props.put("distinct_id", service.getUserUuid());
        props.put("ide_product_code", ideBuildNumber.getProductCode());
        props.put("ide_build", ideBuildNumber.asStringWithoutProductCodeAndSnapshot());
        props.put("plugin_version", pd.getVersion());
        props.put("feature_name", featureName);
        data.put("properties", props);
        return data;
    }

}
