/*
 * Packs an Identity into a fixed-layout byte array and unpacks stored arrays back into an
 * Identity, choosing the layout from the TokenVersion. encodeIdentity always writes the newest
 * layout: four flag bytes, the serial digits, one OTP-length digit, the zero-padded device id, the
 * Base64-decoded identity id and the seed. Each decode variant reads the fields in the order its
 * version wrote them, and getPlaintextPartLength reports how many leading bytes of that layout
 * form the plaintext part. The static width fields are shared by encoding and decoding, so
 * changing a width changes how every layout is read.
 */
package co.taltevio.token.storage;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import co.taltevio.token.TokenUtils;
import co.taltevio.token.TokenVersion;

import com.solrator.identityGuard.mobile.sdk.Identity;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Locale;

public final class SecureEncoder {
    /**
     * Each flag occupies one byte, and only its lowest bit carries the value (see encodeBoolean).
     */
    private static final int BOOLEAN_LENGTH = 1;
    private static final int HEX_RADIX = 16;
    private static final int INTEGER_LENGTH = 4;
    /**
     * Left-pads a device id with zeros to ten digits, so 4711 becomes 0000004711, matching
     * deviceIdLength.
     */
    private static final String DEVICE_ID_PAD_PATTERN = "%010d";
    /**
     * Strips leading zeros, but the lookahead keeps the last character, so 0000004711 becomes 4711
     * and 0000000000 becomes 0.
     */
    private static final String DEVICE_ID_UNPAD_PATTERN = "^0+(?!$)";
    private static final String ZERO = "0";

    /**
     * These widths are used both to size and fill the encode buffer and to slice the decode
     * buffer; changing one shifts every later field in data stored earlier.
     */
    private static int deviceIdLength = 10;
    private static int serialNumberLength = 10;
    private static int identityIdLength = 8;
    private static int seedLength = 16;

    /**
     * The OTP length is stored as one decimal digit.
     */
    private static final int SMALL_INT_LENGTH = 1;
    /**
     * A fixed locale for String.format keeps the device id padding independent of the device's
     * locale setting.
     */
    private static Locale DEFAULT_LOCALE = Locale.GERMAN;

    /**
     * Method used to encode identity into byte array.
     *
     * @param identity identity to be encoded
     * @return byte array representing the identity
     */
    @NonNull
    public static byte[] encodeIdentity(@NonNull final Identity identity) {
        // Sized by getIdentityBufferSize, which is 51 bytes with the current widths; a put beyond
        // that capacity throws BufferOverflowException.
        final ByteBuffer buffer = ByteBuffer.allocate(getIdentityBufferSize());

        // Flags go first, in the order the current-layout decoder reads them back; each byte is
        // random apart from its lowest bit.
        buffer.put(encodeBoolean(identity.isPINRequired()));
        buffer.put(encodeBoolean(identity.isRegisteredForNotifications()));
        buffer.put(encodeBoolean(identity.isRegisteredForTransactions()));
        buffer.put(encodeBoolean(identity.isAllowUnsecuredDevice()));
        // The serial must unformat to exactly serialNumberLength characters, otherwise
        // assertLength throws IllegalArgumentException and the partly filled local buffer is
        // discarded.
        buffer.put(
                NumericStringEncoder.encode(
                        assertLength(TokenUtils.unformatSerialNumber(identity.getSerialNumber()), serialNumberLength)
                )
        );
        // Keeps only the first decimal digit of the OTP length, so 6 gives "6", which fits the
        // one-byte slot the decoders read.
        buffer.put(NumericStringEncoder.encode(String.valueOf(identity.getOTPLength()).substring(0, SMALL_INT_LENGTH)));
        // padDeviceId requires a non-empty numeric id that parses as an int, then widens it to ten
        // digits.
        buffer.put(NumericStringEncoder.encode(padDeviceId(identity.getDeviceId())));
        // The identity id arrives as Base64 text but is stored raw; its decoded form must be
        // exactly identityIdLength bytes.
        buffer.put(assertLength(Base64.decode(identity.getIdentityId(), Base64.NO_WRAP), identityIdLength));
        // The seed is written last without a length check; the decoders read seedLength bytes for
        // it.
        buffer.put(identity.getSeed());

        return buffer.array();
    }

    /**
     * @return length of the plaintext part of the stored token for the current version
     */
    public static int getPlaintextPartLength() {
        return getPlaintextPartLength(TokenUtils.getCurrentVersion());
    }

    /**
     * @param version token version to return the plaintext part length for
     * @return length of the plaintext part of the stored token for given version
     */
    public static int getPlaintextPartLength(@NonNull final TokenVersion version) {
        // Up to V0_1_3 only the three flags and the OTP digit count (4 bytes), V0_1_4 to V0_1_9
        // add the serial (14), and later versions add the fourth flag (15).
        switch (version) {
            case V0_1_0:
            case V0_1_1:
            case V0_1_2:
            case V0_1_3:
                return getPlaintextPartLengthForEncryptedTokenSerial();
            case V0_1_4:
            case V0_1_5:
            case V0_1_6:
            case V0_1_7:
            case V0_1_8:
            case V0_1_9:
                return getPlaintextPartLengthForPlaintextTokenSerialMissingAllowUnsecuredDevices();
            default:
                return getPlaintextPartLengthForPlaintextTokenSerial();
        }
    }

    /**
     * Dispatches to the layout the given version wrote, and V0_1_9 falls to the default branch.
     * Input shorter than the layout makes ByteBuffer.get throw BufferUnderflowException, and extra
     * trailing bytes are ignored.
     */
    public static Identity decodeIdentity(@NonNull final byte[] byteIdentity, @NonNull final TokenVersion version) {
        switch (version) {
            case V0_1_0:
            case V0_1_1:
            case V0_1_2:
            case V0_1_3:
                return decodeIdentityWithEncryptedTokenSerial(byteIdentity);
            case V0_1_4:
            case V0_1_5:
            case V0_1_6:
            case V0_1_7:
            case V0_1_8:
                return decodeIdentityWithPlaintextTokenSerialPre_v1_9(byteIdentity);
            default:
                return decodeIdentityWithPlaintextTokenSerial(byteIdentity);
        }
    }

    /**
     * Oldest layout: three flags, the OTP digit, the device id and the identity id, then the
     * serial just before the seed. No allow-unsecured byte exists, and that flag is not set here.
     */
    @NonNull
    private static Identity decodeIdentityWithEncryptedTokenSerial(@NonNull final byte[] byteIdentity) {
        final Identity identity = new Identity();

        final byte[] deviceId = new byte[deviceIdLength];
        final byte[] identityId = new byte[identityIdLength];
        final byte[] serialNumber = new byte[serialNumberLength];
        final byte[] seed = new byte[seedLength];
        byte[] param = new byte[BOOLEAN_LENGTH];
        byte[] otpLength = new byte[SMALL_INT_LENGTH];

        ByteBuffer buffer = ByteBuffer.wrap(byteIdentity);

        buffer.get(param);
        identity.setPINRequired(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForNotifications(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForTransactions(decodeBoolean(param[0]));

        buffer.get(otpLength);
        // parseInt throws NumberFormatException if the decoded digit is not numeric.
        identity.setOTPLength(Integer.parseInt(NumericStringEncoder.decode(otpLength)));

        buffer.get(deviceId);
        identity.setDeviceId(unpadDeviceId(NumericStringEncoder.decode(deviceId)));

        buffer.get(identityId);
        // Re-encodes the raw bytes without line wraps, reversing the Base64 decode done in
        // encodeIdentity.
        identity.setIdentityId(Base64.encodeToString(identityId, Base64.NO_WRAP));

        buffer.get(serialNumber);
        identity.setSerialNumber(TokenUtils.formatSerialNumber(NumericStringEncoder.decode(serialNumber)));

        buffer.get(seed);
        identity.setSeed(seed);

        return identity;
    }


    /**
     * Current layout, read field for field in the order encodeIdentity writes it.
     */
    @NonNull
    private static Identity decodeIdentityWithPlaintextTokenSerial(@NonNull final byte[] byteIdentity) {
        final Identity identity = new Identity();

        final byte[] deviceId = new byte[deviceIdLength];
        final byte[] identityId = new byte[identityIdLength];
        final byte[] serialNumber = new byte[serialNumberLength];
        final byte[] seed = new byte[seedLength];
        byte[] param = new byte[BOOLEAN_LENGTH];
        byte[] otpLength = new byte[SMALL_INT_LENGTH];

        ByteBuffer buffer = ByteBuffer.wrap(byteIdentity);

        buffer.get(param);
        identity.setPINRequired(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForNotifications(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForTransactions(decodeBoolean(param[0]));

        // The fourth flag byte exists only in this layout.
        buffer.get(param);
        identity.setAllowUnsecuredDevice(decodeBoolean(param[0]));

        buffer.get(serialNumber);
        identity.setSerialNumber(TokenUtils.formatSerialNumber(NumericStringEncoder.decode(serialNumber)));

        buffer.get(otpLength);
        identity.setOTPLength(Integer.parseInt(NumericStringEncoder.decode(otpLength)));

        buffer.get(deviceId);
        identity.setDeviceId(unpadDeviceId(NumericStringEncoder.decode(deviceId)));

        buffer.get(identityId);
        identity.setIdentityId(Base64.encodeToString(identityId, Base64.NO_WRAP));

        buffer.get(seed);
        identity.setSeed(seed);

        return identity;
    }

    /**
     * Layout of V0_1_4 to V0_1_8 is like the current one but without the fourth flag byte, so the
     * serial starts at offset 3 instead of 4.
     */
    @NonNull
    private static Identity decodeIdentityWithPlaintextTokenSerialPre_v1_9(@NonNull final byte[] byteIdentity) {
        final Identity identity = new Identity();

        final byte[] deviceId = new byte[deviceIdLength];
        final byte[] identityId = new byte[identityIdLength];
        final byte[] serialNumber = new byte[serialNumberLength];
        final byte[] seed = new byte[seedLength];
        byte[] param = new byte[BOOLEAN_LENGTH];
        byte[] otpLength = new byte[SMALL_INT_LENGTH];

        ByteBuffer buffer = ByteBuffer.wrap(byteIdentity);

        buffer.get(param);
        identity.setPINRequired(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForNotifications(decodeBoolean(param[0]));

        buffer.get(param);
        identity.setRegisteredForTransactions(decodeBoolean(param[0]));

        // No byte is stored for this flag, so it is set to true without advancing the buffer.
        identity.setAllowUnsecuredDevice(true);

        buffer.get(serialNumber);
        identity.setSerialNumber(TokenUtils.formatSerialNumber(NumericStringEncoder.decode(serialNumber)));

        buffer.get(otpLength);
        identity.setOTPLength(Integer.parseInt(NumericStringEncoder.decode(otpLength)));

        buffer.get(deviceId);
        identity.setDeviceId(unpadDeviceId(NumericStringEncoder.decode(deviceId)));

        buffer.get(identityId);
        identity.setIdentityId(Base64.encodeToString(identityId, Base64.NO_WRAP));

        buffer.get(seed);
        identity.setSeed(seed);

        return identity;
    }

    /**
     * Tests the lowest bit. The remainder is -1 for odd negative bytes, so 0xA7 (-89) still
     * decodes as true.
     */
    private static boolean decodeBoolean(byte b) {
        return b % 2 != 0;
    }

    /**
     * Hides the flag in an otherwise random byte: a random 0x5A becomes 0x5B for true and stays
     * 0x5A for false, and decodeBoolean reads only that bit.
     */
    private static byte[] encodeBoolean(boolean param) {
        // random 7 bits
        byte[] byteFlag = new byte[BOOLEAN_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(byteFlag);

        // set or clear the lowest bit
        if (param) byteFlag[0] |= 0x01;
        else byteFlag[0] &= 0xfe;

        return byteFlag;
    }

    /**
     * Rejects null, empty and wrong-length strings with IllegalArgumentException, and returns the
     * input unchanged so it can be used inline.
     */
    private static String assertLength(String string, int length) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("String must not be empty");
        if (string.length() != length) throw new IllegalArgumentException("String length must be " + length);
        return string;
    }

    /**
     * Byte-array counterpart: only null is rejected as empty, while a zero-length array fails the
     * length check instead.
     */
    private static byte[] assertLength(byte[] bytes, int length) {
        if (bytes == null) throw new IllegalArgumentException("Byte array must not be empty");
        if (bytes.length != length) throw new IllegalArgumentException("Byte array length must be " + length);
        return bytes;
    }

    /**
     * Rejects both null and empty strings via TextUtils.isEmpty.
     */
    private static String assertNotNull(String string) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("String must not be empty");
        return string;
    }

    /**
     * Sums fixed widths: 3 + 4 + 10 + 10 + 8 + 16 = 51 with the current values.
     */
    private static int getIdentityBufferSize() {
        return BOOLEAN_LENGTH * 3 + INTEGER_LENGTH + serialNumberLength + deviceIdLength + identityIdLength + seedLength;
    }

    /**
     * Covers the three leading flags and the OTP digit of the oldest layout, where the serial sits
     * later among the remaining fields.
     */
    private static int getPlaintextPartLengthForEncryptedTokenSerial() {
        return BOOLEAN_LENGTH * 3 + SMALL_INT_LENGTH; // 4 bytes
    }

    /**
     * Leading three flags, the serial and the OTP digit of the layout without the fourth flag.
     */
    private static int getPlaintextPartLengthForPlaintextTokenSerialMissingAllowUnsecuredDevices() {
        return BOOLEAN_LENGTH * 3 + serialNumberLength + SMALL_INT_LENGTH; // 14
    }

    private static int getPlaintextPartLengthForPlaintextTokenSerial() {
        return getPlaintextPartLengthForPlaintextTokenSerialMissingAllowUnsecuredDevices() + BOOLEAN_LENGTH; // 15
    }

    @NonNull
    private static String padDeviceId(@NonNull String deviceId) {
        // Integer.parseInt throws NumberFormatException for non-digits or values beyond int range.
        // A non-negative int has at most ten digits, so the padded result is exactly ten
        // characters.
        return String.format(DEFAULT_LOCALE, DEVICE_ID_PAD_PATTERN, Integer.parseInt(assertNotNull(deviceId)));
    }

    @NonNull
    private static String unpadDeviceId(@NonNull String paddedDeviceId) {
        return paddedDeviceId.replaceFirst(DEVICE_ID_UNPAD_PATTERN, "");
    }
}
