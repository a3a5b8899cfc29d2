package com.galdalor.android.utils.crypto.encoding;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CodecUtils {
    private final static String TAG = "a";

    /**
     * Compute the SHA256 hash of the UTF-8 bytes of a string.
     * @param input the {@link String} to hash.
     * @return <code>byte[]</code> of SHA256 hash.
     */
    @Nullable
    public static byte[] sha256(String input) {
        byte[] data = null;
        try {
            // UTF-8 is fixed so the digest does not depend on the platform charset. On failure the
            // error is logged and null is returned.
            data = MessageDigest.getInstance("SHA-256").digest(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            BBLogger.error(TAG, "Failed to compute SHA256 Hash");
        }
        return data;
    }

    /**
     * Encode into Base64 UrlSafe without padding, return the result in a {@link String}.
     *
     * @param input {@link String} to encode.
     * @return Encoded {@link String} in Base64 UrlSafe.
     */
    @Nullable
    public static String encodeBase64UrlSafe(@NonNull String input) {
        String result = null;
        try {
            byte[] inputBytes = input.getBytes("UTF-8");
            // URL_SAFE uses '-' and '_' instead of '+' and '/', NO_WRAP omits line breaks, and
            // NO_PADDING drops the trailing '='. For example, 1 byte encodes to 2 characters
            // instead of "xx==".
            result = new String(Base64.encode(inputBytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Empty
        }
        return result;
    }

    /**
     * Encode into Base64 UrlSafe without padding, return the result in a {@link String}.
     *
     * @param input <code>byte[]</code> to encode.
     * @return Encoded {@link String} in Base64 UrlSafe.
     */
    @Nullable
    public static String encodeBase64UrlSafe(@NonNull byte[] input) {
        String result = null;
        try {
            result = new String(Base64.encode(input, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Empty
        }
        return result;
    }

    /**
     * Decode from Base64 UrlSafe without padding, return the result in a <code>byte[]</code>.
     *
     * @param input {@link String} to decode.
     * @return Decoded <code>byte[]</code>.
     */
    @Nullable
    public static byte[] decodeBase64UrlSafe(@NonNull String input) {
        // Flags must match the encoders above. Android's decoder throws IllegalArgumentException
        // on malformed input, and it is not caught here.
        return Base64.decode(input, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }

    /**
     * Encode into Base64 with the default flags, return the result in a {@link String}.
     *
     * @param input <code>byte[]</code> to encode.
     * @return Encoded {@link String} in Base64.
     */
    @Nullable
    public static String encodeBase64(@NonNull byte[] input) {
        String result = null;
        try {
            // DEFAULT uses the standard alphabet, keeps '=' padding and inserts line breaks, so
            // its output cannot be read by decodeBase64UrlSafe.
            result = new String(Base64.encode(input, android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Empty
        }
        return result;
    }

    /**
     * Compute the SHA1 hash of an array of bytes.
     * @param input an array of bytes to hash.
     * @return <code>byte[]</code> of SHA1 hash.
     */
    @Nullable
    public static byte[] sha1(byte[] input) {
        byte[] data = null;
        try {
            // On failure the error is logged and null is returned.
            data = MessageDigest.getInstance("SHA-1").digest(input);
        } catch (NoSuchAlgorithmException e) {
            BBLogger.error(TAG, "Failed to compute SHA1 Hash");
        }
        return data;
    }

    /**
     * Making constructor private to avoid instantiation.
     */
    private CodecUtils() {
        // Throws even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("It is static utils");
    }
}
