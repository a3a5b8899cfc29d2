/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Serial numbers and activation codes: a serial is 10 digits, an activation code 16 digits
 * (dashes and spaces ignored). The seed is SHA-256(serial + ":" + activationCode), the derivation
 * the bank's server uses for the same token; the registration code is the token's first OTP.
 */
package com.solrator.identityGuard.mobile.client;

import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.otp.OcraGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ActivationCodes {

    public static final int SERIAL_LENGTH = 10;
    public static final int CODE_LENGTH = 16;
    public static final int OTP_LENGTH = 6;
    private static final long STEP_MS = 30_000L;

    private ActivationCodes() {
    }

    static String clean(String v) {
        return v == null ? "" : v.replace("-", "").replace(" ", "").trim();
    }

    public static void validateSerialNumber(String serialNumber) throws Exception {
        String s = clean(serialNumber);
        if (s.length() != SERIAL_LENGTH || !s.chars().allMatch(Character::isDigit)) {
            throw new Exception(serialNumber + " is not a valid serial number");
        }
    }

    public static ActivationSettings parseActivationCode(String code) throws Exception {
        String c = clean(code);
        if (c.length() != CODE_LENGTH || !c.chars().allMatch(Character::isDigit)) {
            throw new Exception(code + " is not a valid code; it must have " + CODE_LENGTH + " digits");
        }
        return new ActivationSettings(c, OTP_LENGTH, true);
    }

    /** Seed = SHA-256(serial + ":" + activation code), both without dashes and spaces. */
    public static byte[] deriveSeed(String serialNumber, String activationCode) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(
                    (clean(serialNumber) + ":" + clean(activationCode)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ActivationResult activate(String serialNumber, ActivationSettings settings, RandomGeneratorIntf rng)
            throws Exception {
        validateSerialNumber(serialNumber);
        byte[] seed = deriveSeed(serialNumber, settings.getActivationCode());
        String regCode = OcraGenerator.generateHotp("HmacSHA256", seed,
                System.currentTimeMillis() / STEP_MS, settings.getOtpLength());
        return new ActivationResult(seed, regCode);
    }

    /** Groups the characters of input by group, separated by separator. */
    public static String formatCode(String input, int group, char separator) {
        String s = clean(input);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && group > 0 && i % group == 0) {
                b.append(separator);
            }
            b.append(s.charAt(i));
        }
        return b.toString();
    }

    /** Luhn check digit over the low digits digits of value. */
    public static int checkDigit(long value, int digits) {
        int sum = 0;
        boolean twice = true;
        for (int i = 0; i < digits; i++, value /= 10) {
            int d = (int) (value % 10);
            if (twice) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
            twice = !twice;
        }
        return (10 - sum % 10) % 10;
    }
}
