/*
 * Decrypts byte arrays laid out as 32 seed bytes followed by AES-CBC ciphertext, deriving key and
 * IV from a SHA-512 digest of the seed. A static helper separately builds the HTTP user agent
 * string and shares no state with decryption. The constructor creates one Cipher per instance and
 * throws GeneralSecurityException if the transformation is unavailable; every decrypt call
 * re-initialises that Cipher.
 */
package com.galdalor.android.core.networking;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadDecryptor {

    private Cipher cipher;

    public PayloadDecryptor() throws GeneralSecurityException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Generates the user agent.
     *
     * @return A String, representing the user agent
     */
    public static String userAgent() {
        String userAgent;
        final String appName = Backbase.getAppName();
        final String appVersion = Backbase.getAppVersion();
        final String osSystem = "CxpMobile/7.9.1";
        final String defaultUserAgent = System.getProperty("http.agent");

        if (defaultUserAgent != null) {
            // Expects http.agent to hold a parenthesised device part: "Dalvik/2.1.0 (Linux; U;
            // Android 11)" gives "(Linux; U; Android 11)". Without '(' or ')' an index is -1, and
            // substring throws.
            final int positionUserAgentStart = defaultUserAgent.indexOf('(');
            final int positionUserAgentEnd = defaultUserAgent.indexOf(')');
            final String deviceInfo = defaultUserAgent.substring(positionUserAgentStart, positionUserAgentEnd + 1);
            userAgent = new StringBuilder()
                    .append(osSystem)
                    .append(' ')
                    .append(deviceInfo)
                    .append(' ')
                    .append(appName)
                    .append('/')
                    .append(appVersion)
                    .toString();

        } else {
            // Same string without the device part when the property is unset.
            userAgent = new StringBuilder()
                    .append(osSystem)
                    .append(' ')
                    .append(appName)
                    .append('/')
                    .append(appVersion)
                    .toString();
        }

        return userAgent;
    }

    @NonNull
    public String decrypt(byte[] encryptedData) throws GeneralSecurityException {
        // Input must be at least 32 bytes, since copyOfRange throws IllegalArgumentException when
        // its start of 32 exceeds the length. For an 80-byte input, the ciphertext is the last 48
        // bytes, three AES blocks.
        final byte[] encrypted = Arrays.copyOfRange(encryptedData, 32, encryptedData.length);
        final byte[] keyAndIv = Arrays.copyOfRange(encryptedData, 0, 32);
        final MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
        final byte[] hash = sha512.digest(keyAndIv);

        // The 64-byte digest supplies bytes 0 to 31 as a 256-bit AES key and bytes 32 to 47 as the
        // 16-byte IV; bytes 48 to 63 are unused.
        final byte[] symmetricKey = Arrays.copyOf(hash, 32);
        final byte[] iv = Arrays.copyOfRange(hash, 32, 48);

        final SecretKeySpec secretKey = new SecretKeySpec(symmetricKey, "AES");
        final IvParameterSpec ivParams = new IvParameterSpec(iv);

        // Initialising on every call resets the shared Cipher, so each decrypt is independent of
        // the previous one.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams);

        // doFinal strips PKCS5 padding. It throws a GeneralSecurityException subtype when the
        // ciphertext length is not a multiple of 16 or the padding does not check out.
        final byte[] decryptedCypherText = cipher.doFinal(encrypted);

        return new String(decryptedCypherText, StandardCharsets.UTF_8);
    }
}
