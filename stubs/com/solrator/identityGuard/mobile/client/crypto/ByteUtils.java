/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static boolean isFilledWith(byte[] a, byte b) {
        if (a == null) {
            return false;
        }
        for (byte x : a) {
            if (x != b) {
                return false;
            }
        }
        return true;
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return a != null && Arrays.equals(a, b);
    }
}
