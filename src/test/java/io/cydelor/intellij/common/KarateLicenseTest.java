/*
 * Checks how KarateLicense turns a data map into tier flags, subscription names, sign-in state,
 * user name and days left. Products arrive as a list of maps keyed by "karateProductId". The tests
 * show that a pro or ultimate id also switches on the lower tiers, an unrecognised id adds
 * nothing, and the xplorer id enables only itself.
 */
package io.cydelor.intellij.common;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateLicenseTest {

    /**
     * Builds a license whose only entry is "products", with one map per id, so it carries no user
     * data.
     */
    private static KarateLicense withProducts(String... ids) {
        return new KarateLicense(Map.of("products", java.util.Arrays.stream(ids).map(id -> Map.of("karateProductId", id)).toList()));
    }

    @Test
    void higherTiersEnableLowerOnesAndUnknownIdsAreIgnored() {
        // "karate-cloud" matches no tier, and subs still holds only "PRO", so unknown ids leave no
        // trace.
        KarateLicense pro = withProducts("intjpro", "karate-cloud");
        assertTrue(pro.plusEnabled && pro.proEnabled);
        assertFalse(pro.ultimateEnabled || pro.xplorerEnabled);
        assertEquals(List.of("PRO"), pro.subs);

        KarateLicense ultimate = withProducts("ideulti");
        assertTrue(ultimate.plusEnabled && ultimate.proEnabled && ultimate.ultimateEnabled);
        assertFalse(ultimate.xplorerEnabled);

        KarateLicense xplorer = withProducts("xplorer");
        assertTrue(xplorer.xplorerEnabled);
        assertFalse(xplorer.plusEnabled || xplorer.proEnabled || xplorer.ultimateEnabled);
    }

    @Test
    void signedInWithNoProductAndDaysLeft() {
        // A user entry with no products gives a signed-in license with every tier off, and
        // daysLeft comes through as the given Long.
        KarateLicense license = new KarateLicense(Map.of("user", Map.of("name", "ann", "daysLeft", 12L)));
        assertTrue(license.isSignedIn());
        assertFalse(license.plusEnabled || license.proEnabled || license.ultimateEnabled || license.xplorerEnabled);
        assertTrue(license.subs.isEmpty());
        assertEquals("ann", license.userName);
        assertEquals(12L, license.daysLeft);

        // The shared NONE constant reports not signed in and a null daysLeft, unlike a user entry
        // that carries days.
        assertFalse(KarateLicense.NONE.isSignedIn());
        assertNull(KarateLicense.NONE.daysLeft);
    }
}
