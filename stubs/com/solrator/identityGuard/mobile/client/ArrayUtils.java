/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Byte/int array helpers.
 */
package com.solrator.identityGuard.mobile.client;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Zeroes length bytes from offset; a negative length means up to the end. */
    public static void clearBytes(byte[] a, int offset, int length) {
        if (a != null) {
            Arrays.fill(a, offset, length < 0 ? a.length : offset + length, (byte) 0);
        }
    }

    public static void clearInts(int[] a, int offset, int length) {
        if (a != null) {
            Arrays.fill(a, offset, length < 0 ? a.length : offset + length, 0);
        }
    }

    /** Writes the ints big-endian into dst from dstIndex. */
    public static void intsToBytes(int[] src, byte[] dst, int dstIndex) {
        for (int v : src) {
            dst[dstIndex++] = (byte) (v >>> 24);
            dst[dstIndex++] = (byte) (v >>> 16);
            dst[dstIndex++] = (byte) (v >>> 8);
            dst[dstIndex++] = (byte) v;
        }
    }

    /** Reads count big-endian ints from src at srcIndex into dst at dstIndex. */
    public static void bytesToInts(byte[] src, int srcIndex, int[] dst, int dstIndex, int count) {
        for (int i = 0; i < count; i++, srcIndex += 4) {
            dst[dstIndex + i] = ((src[srcIndex] & 0xff) << 24) | ((src[srcIndex + 1] & 0xff) << 16)
                    | ((src[srcIndex + 2] & 0xff) << 8) | (src[srcIndex + 3] & 0xff);
        }
    }

    /** Base64 text of the bytes; with lineBreaks, lines of at most lineLength characters. */
    public static String encode(byte[] data, boolean lineBreaks, int lineLength) {
        String s = java.util.Base64.getEncoder().encodeToString(data);
        if (!lineBreaks || lineLength <= 0) {
            return s;
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i += lineLength) {
            b.append(s, i, Math.min(s.length(), i + lineLength)).append('\n');
        }
        return b.toString();
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    /** The characters as UTF-8 bytes. */
    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] stringToBytes(String s) {
        return toBytes(s);
    }

    /** A numeric challenge as bytes: its ASCII digits. */
    public static byte[] toByteArray(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
