package co.taltevio.token;

import android.text.TextUtils;

import java.security.SecureRandom;

public final class TokenUtils {

    private static final String TOKEN_VERSION_FORMAT = "V%s";
    private static final String DOT = ".";
    private static final String UNDERSCORE = "_";
    private static final String SERIAL_NUMBER_FORMAT = "%s-%s";
    private static final String DASH = "-";

    /**
     * Formats raw serial number from identity sdk. Adds a dash in the middle if not empty
     */
    public static String formatSerialNumber(final String serialNumber) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            // With an odd length the second half is longer. "1234567" gives n=3 and "123-4567",
            // and "12345678" gives "1234-5678".
            final int n = serialNumber.length() / 2;
            return String.format(SERIAL_NUMBER_FORMAT, serialNumber.substring(0, n), serialNumber.substring(n));
        }
    }

    /**
     * Returns current token version
     */
    public static TokenVersion getCurrentVersion() {
        // The dotted version is turned into an enum name, so "8.1.9" becomes "V8_1_9". valueOf
        // throws IllegalArgumentException if no constant has that name.
        return TokenVersion.valueOf(String.format(TOKEN_VERSION_FORMAT, "8.1.9".replace(DOT, UNDERSCORE)));
    }

    /**
     * Generates random deviceId
     */
    public static String getDeviceId() {
        // keeps the value a non-negative 32bit integer
        return String.valueOf(new SecureRandom().nextInt() & Integer.MAX_VALUE);
    }

    public static String unformatSerialNumber(final String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            // Removes every dash, not just the one added by formatSerialNumber.
            return serialNumber.replaceAll(DASH, "");
        }
    }
}
