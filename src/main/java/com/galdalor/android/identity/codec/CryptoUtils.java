package com.galdalor.android.identity.codec;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for SHA hashing and Base64 encoding.
 */
public final class CryptoUtils {

    private static final String TAG = "a";

    /**
     * Returns null, after logging, when SHA-256 or UTF-8 is unavailable, so callers must
     * null-check. A null value throws NullPointerException from getBytes before the try can catch
     * anything.
     */
    @Nullable
    public static byte[] sha256(String value) {
        byte[] sha256 = null;
        try {
            sha256 = MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            BBLogger.error(TAG, "Failed to compute SHA256 Hash");
        }
        return sha256;
    }

    /*
     * Method to encode the UTF-8 bytes of a string to a url safe string
     * @param message, String
     * @return String. Plz note here the return value may have "-" or "_" - the return string will
     * need to be decodeUrlSafe as well using the same  Base64.URL_SAFE flag.
     */
    @Nullable
    public static String encodeUrlSafeBase64(@NonNull String message) {
        byte messageBytes[] = null;
        try {
            messageBytes = message.getBytes("UTF-8");
            // URL_SAFE swaps '+' and '/' for '-' and '_', NO_PADDING drops trailing '=', and
            // NO_WRAP keeps it on one line. For example, 5 bytes give 7 characters instead of 8.
            return new String(Base64.encode(messageBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Nullable
    public static String encodeBase64(@NonNull byte[] messageBytes) {
        try {
            // DEFAULT keeps '=' padding and wraps lines at 76 characters, so this output cannot be
            // fed to decodeUrlSafeBase64.
            return new String(Base64.encode(messageBytes, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }


    @Nullable
    public static byte[] decodeUrlSafeBase64(@NonNull String message) {
        // Uses the same flags as the URL-safe encoders. Android's decoder throws
        // IllegalArgumentException on malformed input.
        return Base64.decode(message, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Nullable
    public static String encodeUrlSafeBase64(@NonNull byte[] messageBytes) {
        try {
            return new String(Base64.encode(messageBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Nullable
    public static byte[] sha1(byte[] value) {
        byte[] sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1").digest(value);
        } catch (NoSuchAlgorithmException e) {
            BBLogger.error(TAG, "Failed to compute SHA1 Hash");
        }
        return sha1;
    }

    private CryptoUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new UnsupportedOperationException("It is static utils");
    }

}
