/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Text coding of stored bytes (Base64) and the keyed transform of device data.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import com.solrator.identityGuard.mobile.client.ArrayUtils;

public final class ByteCodec {
    private ByteCodec() {
    }

    public static String encode(byte[] data, boolean lineBreaks, int lineLength) {
        return ArrayUtils.encode(data, lineBreaks, lineLength);
    }

    public static byte[] decode(String text) {
        return ArrayUtils.decode(text);
    }

    /** HMAC-SHA256 of data under key. */
    public static byte[] transform(byte[] key, byte[] data) {
        Hmac h = new HmacSha256();
        h.init(key);
        h.update(data, 0, data.length);
        return h.doFinal();
    }
}
