package io.cydelor.intellij.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a licence into memory for tests and tries behind the gates; nothing is signed or written.
 */
public class TestLicense {

    public static void set(String... productIds) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(Map.of("karateProductId", id));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("products", products);
        data.put("user", Map.of("name", "test"));
        KarateAppService.get().setLicense(new KarateLicense(data));
    }

    public static void clear() {
        KarateAppService.get().setLicense(KarateLicense.NONE);
    }

    /**
     * The start with every tier: java -cp "target/classes:target/test-classes:target/lib/*"
     * io.cydelor.intellij.common.TestLicense PROJECT_DIR COMMAND [ARGS]
     */
    public static void main(String[] args) {
        set("ideulti");
        com.intellij.idea.Main.main(args);
    }
}
