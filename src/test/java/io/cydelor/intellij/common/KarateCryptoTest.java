/*
 * Checks that licence reading refuses bad input: a wrong version, a failing signature, a missing
 * or empty file, and a runtime licence outside the launch conditions. The tests write real files
 * in the user's home and in the working directory, overwriting any licence already there; the
 * runtime test restores the system properties it changes and deletes the file and directory it
 * made.
 */
package io.cydelor.intellij.common;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * Refusals only: no licence here is signed by the key in the code.
 */
class KarateCryptoTest {

    /**
     * Licence file in the user's home that readLicense is expected to read and resetLicense to
     * delete or blank.
     */
    private static final Path LICENSE = Path.of(System.getProperty("user.home"), ".karate", "karate.lic");

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A licence text of the given version whose signature is 64 zero bytes.
     */
    static String unsigned(String ver) {
        // The inner JSON is base64-encoded and placed as "enc" in an outer JSON with "ver" and
        // "sig"; that outer JSON is base64-encoded again and wrapped in marker lines.
        String enc = b64("{\"issued\":\"2020-01-01T00:00:00Z\",\"expiry\":\"2999-01-01T00:00:00Z\",\"hash\":\"" + KarateCrypto.USER_HASH + "\"}");
        String sig = Base64.getEncoder().encodeToString(new byte[64]);
        return "-----BEGIN LICENSE FILE-----\n" + b64("{\"ver\":\"" + ver + "\",\"enc\":\"" + enc + "\",\"sig\":\"" + sig + "\"}")
                + "\n-----END LICENSE FILE-----\n";
    }

    /**
     * Overwrites the licence file with the given text and returns the message of the
     * RuntimeException readLicense must throw; if nothing is thrown the test fails.
     */
    private static String readRefusal(String text) throws Exception {
        Files.createDirectories(LICENSE.getParent());
        Files.writeString(LICENSE, text);
        return assertThrows(RuntimeException.class, KarateCrypto::readLicense).getMessage();
    }

    @Test
    void readLicenseRefusesAnotherVersionAndABadSignature() throws Exception {
        // The version is checked before the signature: "2" fails on version, while "1" passes that
        // check and then fails on the signature.
        assertEquals("unexpected version: 2", readRefusal(unsigned("2")));
        assertEquals("signature verification failed", readRefusal(unsigned("1")));
    }

    @Test
    void resetDeletesTheFileThenLeavesItEmpty() throws Exception {
        // Leaves a file on disk so the first reset has something to delete.
        readRefusal(unsigned("1"));
        assertFalse(KarateLicenseUtils.resetLicense().isSignedIn());
        assertFalse(Files.exists(LICENSE));
        assertEquals("file does not exist", assertThrows(RuntimeException.class, KarateCrypto::readLicense).getMessage());

        // With no file left, a second reset creates an empty one, which readLicense reports
        // differently from a missing file.
        KarateLicenseUtils.resetLicense();
        assertEquals("", Files.readString(LICENSE));
        assertEquals("file empty", assertThrows(RuntimeException.class, KarateCrypto::readLicense).getMessage());
        // The application service's licence also reports not signed in once the file is empty.
        assertFalse(KarateAppService.get().getLicense().isSignedIn());
    }

    @Test
    void runtimeLicenseNeedsARecentKarateTsOrALaunchOtherThanMain() throws Exception {
        // Runs only when neither variable is set, so system properties alone steer
        // readRuntimeLicense below.
        assumeTrue(System.getenv("KARATE_LICENSE_PATH") == null && System.getenv("KARATE_TS") == null);
        Path file = Path.of(".karate", "karate.lic");
        // Skips if a .karate directory already exists in the working directory, so the finally
        // block never deletes one it did not create.
        assumeTrue(!Files.exists(file.getParent()));
        // Saved so the finally block can put the launch command property back.
        String command = System.getProperty("sun.java.command");
        String refusal = "IDE execution requires paid upgrade of the Acme Tools plugin / extension";
        // With no file in the working directory, the refusal names the path it looked for.
        assertTrue(assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage().startsWith("karate license not found at: "));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, unsigned("2"));
            // inside the window the file is read and decoded
            System.setProperty("KARATE_TS", Instant.now().minusSeconds(10).toString());
            assertEquals("unexpected version: 2", assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage());
            // A timestamp 90 seconds old is refused while 10 seconds old was accepted, so the
            // accepted age lies between those two.
            System.setProperty("KARATE_TS", Instant.now().minusSeconds(90).toString());
            assertEquals(refusal, assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage());
            // A future timestamp is refused too, even one only 10 seconds ahead.
            System.setProperty("KARATE_TS", Instant.now().plusSeconds(10).toString());
            assertEquals(refusal, assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage());

            // Without the timestamp the launch command decides: a command starting with the Main
            // entry class is refused.
            System.clearProperty("KARATE_TS");
            System.setProperty("sun.java.command", "com.intuit.karate.Main users.feature");
            assertEquals(refusal, assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage());
            // Any other launcher gets through to reading the file, so the version error appears
            // again.
            System.setProperty("sun.java.command", "org.junit.Runner UsersTest");
            assertEquals("unexpected version: 2", assertThrows(RuntimeException.class, KarateCrypto::readRuntimeLicense).getMessage());
        } finally {
            // Restores both properties and removes the file, then its directory, whatever the
            // assertions did.
            System.clearProperty("KARATE_TS");
            System.setProperty("sun.java.command", command);
            Files.deleteIfExists(file);
            Files.deleteIfExists(file.getParent());
        }
    }
}
