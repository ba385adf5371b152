/*
 * Drives license changes from the IDE side: it clears the stored license, applies license text
 * after KarateCrypto has verified and saved it, or fetches a new license over HTTP and applies it.
 * Each path leaves the app service's cached license matching the file. Failures while applying or
 * requesting become an info notification and a NONE result rather than exceptions.
 */
package io.cydelor.intellij.common;

import com.intellij.util.io.HttpRequests;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public class KarateLicenseUtils {

    public static final String KARATE_LABS_URL = "https://studio.example";    
    
    private KarateLicenseUtils() {
        // only static methods
    }

    public static KarateLicense resetLicense() {
        KarateCrypto.deleteLicense();
        KarateLicense license = KarateLicense.NONE;
        KarateAppService.get().setLicense(license);
        return license;
    }    

    public static KarateLicense applyLicense(String text, String token) {
        try {
            KarateCrypto.writeLicense(text, token);
            KarateAppService service = KarateAppService.get();
            // Clearing the cache forces getLicense to reread and verify the file just written.
            service.setLicense(null); // reset
            return service.getLicense();
        } catch (Exception e) {
            KaratePluginUtils.notifyInfo("failed to apply license: " + e.getMessage(), null);
            return KarateLicense.NONE;
        }
    }
    
    public static KarateLicense requestLicense(String token, String sessionId) {
        Map<String, Object> data = new HashMap<>();
        data.put("issued", Instant.now().toString());
        data.put("uuid", KarateCrypto.userUuid());
        data.put("hash", KarateCrypto.USER_HASH);
        try {
            String response = HttpRequests.post(KARATE_LABS_URL + "/api/license", "application/json")
                .tuner(connection -> connection.setRequestProperty("cookie", "karate.sid=" + sessionId))
                .connect(request -> {
                    request.write(JsonUtils.toJson(data));
                    return request.readString();
            });
            return applyLicense(response, token);
        } catch (Exception e) {
            KaratePluginUtils.notifyInfo("failed to request license: " + e.getMessage(), null);
            return KarateLicense.NONE;
        }
    }    

}
