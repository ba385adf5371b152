/*
 * Turns a decoded license map into read-only entitlement flags, a list of subscription labels, the
 * user name and the days left. Each product id enables its own tier and every tier below it, so
 * PRO implies PLUS and Ultimate implies both PRO and PLUS, while Xplorer stands alone. NONE is
 * built from an empty map, so all its flags are false and it reports not signed in.
 */
package io.cydelor.intellij.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KarateLicense {

    static final KarateLicense NONE = new KarateLicense(Collections.emptyMap());

    public final boolean plusEnabled;
    public final boolean proEnabled;
    public final boolean xplorerEnabled;
    public final boolean ultimateEnabled;
    public final Map<String, Object> data;
    public final String userName;
    public final List<String> subs = new ArrayList<>();
    public final Long daysLeft;

    KarateLicense(Map<String, Object> data) {
        this.data = data;
        boolean plus = false;
        boolean pro = false;
        boolean xplorer = false;
        boolean ultimate = false;
        List<Map<String, Object>> products = (List) data.get("products");
        if (products != null) {
            for (Map<String, Object> product : products) {
                String id = (String) product.get("karateProductId");
                // Unknown product ids are ignored; a product listed twice adds its label to subs
                // twice.
                if ("intjplus".equals(id) || "ideplus".equals(id)) {
                    plus = true;
                    subs.add("PLUS");
                } else if ("intjpro".equals(id) || "idepro".equals(id)) {
                    pro = true;
                    plus = true;
                    subs.add("PRO");
                } else if ("xplorer".equals(id)) {
                    xplorer = true;
                    subs.add("Xplorer");
                } else if ("intjulti".equals(id) || "ideulti".equals(id)) {
                    pro = true;
                    plus = true;
                    ultimate = true;
                    subs.add("Ultimate");
                }
            }
        }
        Map<String, Object> user = (Map<String, Object>) data.get("user");
        if (user != null) {
            userName = (String) user.get("name");
            // Reads the Long daysLeft that KarateCrypto.decode puts into the user map.
            daysLeft = (Long) user.get("daysLeft");
        } else {
            userName = null;
            daysLeft = null;
        }
        this.plusEnabled = plus;
        this.proEnabled = pro;
        this.xplorerEnabled = xplorer;
        this.ultimateEnabled = ultimate;
    }

    /**
     * Any non-empty payload counts as signed in, even one with no recognized products.
     */
    public boolean isSignedIn() {
        return !data.isEmpty();
    }

}
