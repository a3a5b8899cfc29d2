package co.taltevio.token.storage;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

/**
 * Stores a numeric string as one byte per character, so an encoded value is as long as its
 * string (a 10-digit serial number takes 10 bytes).
 */
public final class NumericStringEncoder {

    private NumericStringEncoder() {
    }

    @NonNull
    public static byte[] encode(@NonNull final String value) {
        return value.getBytes(StandardCharsets.US_ASCII);
    }

    @NonNull
    public static String decode(@NonNull final byte[] value) {
        return new String(value, StandardCharsets.US_ASCII);
    }
}
