package com.galdalor.android.identity.fido.policy;

/**
 * UserVerification enum.
 *
 */
public enum UserVerification {

    /**
     * User presence user verification value.
     */
    USER_VERIFY_PRESENCE(1L),

    /**
     * User verify biometric user verification value.
     */
    USER_VERIFY_FINGERPRINT(1L << 1),

    /**
     * User verify knowledge user verification value.
     */
    USER_VERIFY_PASSCODE(1L << 2),

    /**
     * User verify voiceprint user verification value.
     */
    USER_VERIFY_VOICEPRINT(1L << 3),

    /**
     * User verify faceprint user verification value.
     */
    USER_VERIFY_FACEPRINT(1L << 4),

    /**
     * User verify location user verification value.
     */
    USER_VERIFY_LOCATION(1L << 5),

    /**
     * User verify eyeprint user verification value.
     */
    USER_VERIFY_EYEPRINT(1L << 6),

    /**
     * User verify pattern user verification value.
     */
    USER_VERIFY_PATTERN(1L << 7),

    /**
     * User verify handprint user verification value.
     */
    USER_VERIFY_HANDPRINT(1L << 8),

    /**
     * User verify none user verification value.
     */
    USER_VERIFY_NONE(1L << 9),

    /**
     * User verify all user verification value.
     */
    USER_VERIFY_ALL(1L << 10);

    /**
     * Each constant is a distinct single bit, from 1 for presence up to 1024 for all. This lets
     * values be OR-ed into one long mask and tested with AND. For example, fingerprint | passcode
     * = 2 | 4 = 6.
     */
    private long value;

    UserVerification(long value) {
        this.value = value;
    }

    public final long longValue() {
        return value;
    }
}
