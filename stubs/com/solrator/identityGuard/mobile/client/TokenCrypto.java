/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * OTPs and MACs of an identity's seed.
 */
package com.solrator.identityGuard.mobile.client;

import android.content.Context;

import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.otp.OcraGenerator;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.nio.charset.StandardCharsets;

public final class TokenCrypto {

    private TokenCrypto() {
    }

    /** The identity's OTP for now (its token manager's when it has one). */
    public static String generateOtp(Context context, Identity identity) throws IdentityGuardMobileException {
        return identity.getOTP();
    }

    /** Hex HMAC-SHA256 of the text under the seed. */
    public static String computeHmac(String text, byte[] seed) {
        byte[] mac = OcraGenerator.computeHmac("HmacSHA256", seed, text.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : mac) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    /** A uniform random int in [0, bound). */
    public static int randomInt(RandomGeneratorIntf rng, int bound) {
        byte[] b = new byte[4];
        rng.nextBytes(b);
        long v = ((b[0] & 0xffL) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        return (int) (v % bound);
    }
}
