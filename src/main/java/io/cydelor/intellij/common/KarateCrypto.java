/*
 * Reads, writes, verifies and deletes a license file in a .karate folder under the user's home,
 * and keeps a per-user UUID and a home-derived hash there too. Every license read goes through
 * decode, which strips the armor lines and whitespace, Base64-decodes an outer JSON envelope,
 * checks an Ed25519 signature over its inner payload and validates the issued and expiry times.
 * readLicense serves the IDE and also compares the payload's hash with this user's hash.
 * readRuntimeLicense serves test runs: it finds the file through an environment variable and
 * checks how the process was launched before decoding.
 */
package io.cydelor.intellij.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import net.minidev.json.JSONValue;

import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.util.encoders.Hex;

public class KarateCrypto {

    /**
     * Hex-encoded Ed25519 public key that decode uses to check the license signature; only
     * payloads signed with the matching private key pass.
     */
    private static final String PUBLIC_KEY = "0834d471dc6a8c03143bab975952f8f102ca814ffadca03d7ba5b0484e27058d";

    private static final String USER_HOME = System.getProperty("user.home", "");

    private static final String KARATE_HOME = USER_HOME + File.separator + ".karate" + File.separator;

    private static final String KARATE_LICENSE_PATH = KARATE_HOME + "karate.lic";

    private static final String USER_UUID_PATH = KARATE_HOME + "uuid.txt";

    /**
     * Computed once at class load from USER_HOME, which is declared above it and so is already set
     * when userHash runs; readLicense compares against this value and requestLicense sends it.
     */
    public static final String USER_HASH = userHash();

    // reads the license from the user's karate home and checks it is bound to this user
    public static Map<String, Object> readLicense() {
        try {
            File licenseFile = new File(KARATE_LICENSE_PATH);
            if (!licenseFile.exists()) {
                throw new RuntimeException("file does not exist");
            }
            String contents = toString(licenseFile);
            if (contents.isBlank()) {
                throw new RuntimeException("file empty");
            }
            Map<String, Object> data = decode(contents);
            String hash = (String) data.get("hash");
            // A license with no hash field is accepted for any user. A license with a hash must
            // match this user's hash, so a bound file copied to another home directory fails here.
            if (hash != null && !USER_HASH.equals(hash)) {
                throw new RuntimeException("hash check failed");
            }
            return data;
        } catch (Exception e) {
            System.err.println("### karate license invalid - " + e.getMessage());
            if (e instanceof RuntimeException re) {
                throw re;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public static Map<String, Object> writeLicense(String text, String token) {
        Map<String, Object> data = decode(text);
        // With a token, the decoded payload's token field must equal it exactly; a null token
        // skips this check. The file is written only after decode has verified the signature and
        // dates.
        if (token != null) {
            String temp = (String) data.get("token");
            if (!token.equals(temp)) {
                throw new RuntimeException("license token verification failed");
            }
        }
        writeToFile(new File(KARATE_LICENSE_PATH), text);
        return data;
    }

    // if delete fails, we need to empty the license file
    public static void deleteLicense() {
        boolean deleted = false;
        try {
            deleted = new File(KARATE_LICENSE_PATH).delete();
        } finally {
            // Runs even when delete throws, so an undeletable file is overwritten with empty text,
            // which readLicense then rejects as blank.
            if (!deleted) {
                writeToFile(new File(KARATE_LICENSE_PATH), "");
            }
        }
    }

    // this is done at java test runtime
    public static Map<String, Object> readRuntimeLicense() {
        String path = System.getenv("KARATE_LICENSE_PATH");
        if (path == null || path.isBlank()) {
            // Relative to the test process's working directory, unlike the home-based path the IDE
            // side uses.
            path = ".karate/karate.lic";
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("karate license not found at: " + file.getAbsolutePath());
        }
        String command = System.getProperty("sun.java.command");
        String ts = System.getProperty("KARATE_TS");
        if (ts == null || ts.isBlank()) {
            ts = System.getenv("KARATE_TS");
        }
        boolean failed = false;
        if (ts != null && !ts.isBlank()) {
            // KARATE_TS must be in the past and no older than 60 seconds
            Instant now = Instant.now();
            Instant ideTime = Instant.parse(ts);
            System.out.println("KARATE_TS=" + ts + ", ide:" + ideTime + ", now:" + now);
            // Example: with KARATE_TS at 10:00:00Z, a check at 10:00:30Z passes and one at
            // 10:01:05Z fails; a timestamp equal to now or later also fails. Instant.parse throws
            // on a malformed value.
            if (!(ideTime.isBefore(now) && now.isBefore(ideTime.plusSeconds(60)))) {
                failed = true;
            }
        } else {
            command = command.trim();
            // Without KARATE_TS, only launches through a .karate.Main or .cydelor.Main entry
            // point are rejected.
            if (command.contains(".karate.Main") || command.contains(".cydelor.Main")) {
                failed = true;
            }
        }
        if (failed) {
            String message = "IDE execution requires paid upgrade of the Acme Tools plugin / extension";
            System.out.println(message);
            throw new RuntimeException(message);
        }
        try {
            String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            return decode(text);
        } catch (Exception e) {
            System.err.println("### karate license invalid - " + e.getMessage());
            if (e instanceof RuntimeException re) {
                throw re;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Map<String, Object> decode(String payloadBase64) {
        // Removes the BEGIN and END armor lines and all whitespace, so wrapped or pasted license
        // text decodes as one Base64 string.
        payloadBase64 = payloadBase64.replaceAll("(-----BEGIN LICENSE FILE-----|\\s|-----END LICENSE FILE-----)", "");
        byte[] payloadBase64Bytes = payloadBase64.getBytes(StandardCharsets.UTF_8);
        byte[] payloadBytes = Base64.getDecoder().decode(payloadBase64Bytes);
        String payload = new String(payloadBytes, StandardCharsets.UTF_8);
        Map<String, Object> map = fromJson(payload);

        String encBase64 = (String) map.get("enc");
        String sigBase64 = (String) map.get("sig");
        String ver = (String) map.get("ver");

        // Only version "1" is understood; any other or missing ver falls through to the
        // unexpected-version exception below.
        if (ver != null && ver.equals("1")) {

            byte[] encBase64Bytes = encBase64.getBytes(StandardCharsets.UTF_8);
            byte[] sigBase64Bytes = sigBase64.getBytes(StandardCharsets.UTF_8);

            byte[] sigBytes = Base64.getDecoder().decode(sigBase64Bytes);
            Ed25519PublicKeyParameters publicKeyParameters = new Ed25519PublicKeyParameters(Hex.decode(PUBLIC_KEY), 0);
            Signer verifier = new Ed25519Signer();
            verifier.init(false, publicKeyParameters);
            // The signature is checked over the Base64 text of enc exactly as it appears in the
            // envelope, not over the decoded JSON.
            verifier.update(encBase64Bytes, 0, encBase64Bytes.length);
            if (!verifier.verifySignature(sigBytes)) {
                throw new RuntimeException("signature verification failed");
            }

            byte[] enc = Base64.getDecoder().decode(encBase64Bytes);
            String decoded = new String(enc, StandardCharsets.UTF_8);

            Map<String, Object> data = fromJson(decoded);

            String issued = (String) data.get("issued");
            String expiry = (String) data.get("expiry");

            Instant now = Instant.now();
            Instant issuedTime = Instant.parse(issued);
            Instant expiryTime = Instant.parse(expiry);
            Duration daysLeftDuration = Duration.between(now, expiryTime);
            // toDays keeps whole days only: 36 hours left gives 1, and 20 hours gives 0.
            long daysLeft = daysLeftDuration.toDays();
            System.out.printf("karate license issued: %s, now: %s, expiry: %s, days-left: %s\n",
                    issued, now, expiry, daysLeft);
            // The license is valid only between issued and expiry; a missing issued or expiry
            // value already makes Instant.parse throw above.
            if (issuedTime.isAfter(now) || expiryTime.isBefore(now)) {
                throw new RuntimeException("license expired");
            }

            Map<String, Object> user = (Map<String, Object>) data.get("user");
            if (user != null) {
                // Stores the computed daysLeft as a Long in the user map, where KarateLicense
                // reads it; this changes the parsed map before it is returned.
                user.put("daysLeft", daysLeft);
            }

            return data;
        }

        throw new RuntimeException("unexpected version: " + ver);
    }

    private static Map<String, Object> fromJson(String json) {
        return (Map) JSONValue.parse(json);
    }

    // for binding license file to a particular user
    private static String userHash() {
        try {
            // MD5 of the home directory path, Base64-encoded, ties a license to one home
            // directory.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(USER_HOME.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static String userUuid () {
        try {
            File uuidFile = new File(USER_UUID_PATH);
            // An existing file is returned exactly as read, including any trailing newline. On
            // first use a random UUID is stored so later calls and sessions reuse it, and any
            // failure yields "unknown" instead of throwing.
            if (uuidFile.exists()) {
                return toString(uuidFile);
            } else {
                String uuid = UUID.randomUUID().toString();
                writeToFile(uuidFile, uuid);
                return uuid;
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    private static String toString(File file) {
        try {
            return Files.readString(file.toPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void writeToFile(File file, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            // Creates missing parent folders, so the first write works before .karate exists;
            // FileOutputStream then truncates any existing file.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
