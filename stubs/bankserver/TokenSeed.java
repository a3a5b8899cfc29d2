/*
 * Stand-in for the bank's back end, which cannot be had here: the one place where a soft token's
 * seed is derived from its serial number and activation code. The bank server stand-in checks
 * OTPs with it, and the app-side stand-in of the token vendor's SDK derives the same seed with it,
 * so an OTP computed on the "device" verifies on the "server".
 */
package bankserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TokenSeed {

    private TokenSeed() {
    }

    /**
     * Seed = SHA-256(serial + ":" + activationCode), 32 bytes. Dashes and spaces are dropped from
     * both inputs first, as the activation screen strips them too.
     */
    public static byte[] derive(String serial, String activationCode) {
        String s = clean(serial) + ":" + clean(activationCode);
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String clean(String v) {
        return v == null ? "" : v.replace("-", "").replace(" ", "").trim();
    }
}
