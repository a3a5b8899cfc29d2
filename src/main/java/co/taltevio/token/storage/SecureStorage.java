/*
 * Encrypts byte arrays under a PIN with AES in CBC mode, decrypts them again, and persists both
 * ciphertext files and a per-token version marker. encode derives a 32-byte key by PBKDF2 from the
 * PIN and a fresh 64-byte salt, pads the input with random bytes to a multiple of 32, and puts the
 * salt in front of the ciphertext. decode splits that salt off and picks the key derivation from
 * the TokenVersion it is given, so the version passed when reading must match how the data was
 * encoded. load and store move raw bytes to and from app-private files, while the version is kept
 * in SharedPreferences named by the token suffix.
 */
package co.taltevio.token.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import co.taltevio.token.TokenUtils;
import co.taltevio.token.TokenVersion;

import com.galdalor.android.core.utils.BBLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.CryptoException;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.prng.VMPCRandomGenerator;

public final class SecureStorage {
    private static final int CSPRNG_SEED_LENGTH = 8;
    private static final int FILE_READ_BUFFER = 1024;
    /**
     * Serves both as the AES key size in bytes and as the block size that plaintext is padded to.
     */
    private static final int KEY_LENGTH = 32;
    /**
     * Equals KEY_LENGTH times 8, because the PBKDF2 output length is requested in bits.
     */
    private static final int KEY_LENGTH_BITS = 256;
    private static final int PBKDF2_ITERATIONS = 20000;
    /**
     * Every ciphertext starts with this many salt bytes, which decode strips before decrypting.
     */
    private static final int SALT_LENGTH = 64;
    /**
     * SharedPreferences key under which storeVersion writes the version name and loadVersion reads
     * it.
     */
    private static final String TOKEN_VERSION_KEY = "asdčigjawrgej";

    //
    //
    // PUBLIC STATIC API
    //
    //

    /**
     * @param plaintext the plaintext to derive key from
     * @return an object containing salt and derived key
     */
    @NonNull
    private static KeyDerivative deriveKeyWithPBKDF2(@NonNull final byte[] plaintext) {
        final KeyDerivative keyDerivativeObj = new KeyDerivative();
        keyDerivativeObj.salt = new byte[SALT_LENGTH];
        // The salt comes from generateSalt, and encode writes it in front of the ciphertext so
        // decode can derive the same key again.
        generateSalt(keyDerivativeObj.salt);
        keyDerivativeObj.key = deriveKeyWithPBKDF2(plaintext, keyDerivativeObj.salt);
        return keyDerivativeObj;
    }

    /**
     * @param plaintext the plaintext to derive key from
     * @return an object containing salt and derived key
     */
    @Deprecated
    private static KeyDerivative deriveKeyWithDigest(@NonNull final byte[] plaintext) {
        final KeyDerivative keyDerivativeObj = new KeyDerivative();
        keyDerivativeObj.salt = new byte[SALT_LENGTH];
        // This variant draws the salt directly from SecureRandom rather than from generateSalt.
        SecureRandom prng = new SecureRandom();
        prng.nextBytes(keyDerivativeObj.salt);
        keyDerivativeObj.key = deriveKeyWithDigest(plaintext, keyDerivativeObj.salt);
        return keyDerivativeObj;
    }

    /**
     * @param plainText  the pin to derive the key from
     * @param cipherText the ciphertext to decode the plaintext from
     * @return the plaintext decoded from the ciphertext using the pin
     */
    @NonNull
    public static byte[] decode(@NonNull final char[] plainText, @NonNull final byte[] cipherText) {
        // Uses the current version's derivation; data written under another version needs the
        // three-argument overload.
        return decode(plainText, cipherText, TokenUtils.getCurrentVersion());
    }

    /**
     * @param plainText  the pin to derive the key from
     * @param cipherText the ciphertext to decode the plaintext from
     * @param version    the token version for the key derivation
     * @return the plaintext decoded from the ciphertext using the pin
     */
    @NonNull
    public static byte[] decode(@NonNull final char[] plainText, @NonNull final byte[] cipherText, @NonNull final TokenVersion version) {
        final BufferedBlockCipher cipher = initCipher();

        final byte[] passwordBytes = pinToByte(plainText);
        final byte[] salt = new byte[SALT_LENGTH];
        // cipherText must hold at least SALT_LENGTH bytes, otherwise length is negative and the
        // array allocation throws NegativeArraySizeException.
        final int length = cipherText.length - SALT_LENGTH;
        final byte[] data = new byte[length];

        System.arraycopy(cipherText, 0, salt, 0, SALT_LENGTH);
        System.arraycopy(cipherText, SALT_LENGTH, data, 0, length);

        // encode always uses PBKDF2, so only versions that reach the default branch of deriveKey
        // can read what encode produces.
        final byte[] key = deriveKey(version, passwordBytes, salt);
        cipher.init(false, new KeyParameter(key));

        // The result still contains encode's random padding after the real data, so callers must
        // know the real length. A different PIN raises no error here and simply yields different
        // bytes.
        final byte[] decryptedResult = new byte[cipher.getOutputSize(length)];
        int bytesProcessed = cipher.processBytes(data, 0, length, decryptedResult, 0);
        try {
            // Without a padding scheme doFinal strips nothing; a CryptoException is only logged,
            // and the array is returned as filled so far.
            cipher.doFinal(decryptedResult, bytesProcessed);
        } catch (CryptoException ce) {
            BBLogger.debug("Decode", ce.getLocalizedMessage());
        }

        return decryptedResult;
    }

    @NonNull
    public static byte[] encode(@NonNull final char[] pin, @NonNull final byte[] plainText) {
        final BufferedBlockCipher cipher = initCipher();

        // each pin character truncated to a single byte
        final byte[] passwordBytes = pinToByte(pin);

        // A new random salt is made on each call, so encoding the same PIN and data twice gives
        // different output.
        final KeyDerivative derivationResult = deriveKeyWithPBKDF2(passwordBytes);
        // Padding to a multiple of 32 also meets the 16-byte AES block size that the unpadded
        // BufferedBlockCipher requires.
        final byte[] paddedPlainText = paddPlainText(plainText);
        cipher.init(true, new KeyParameter(derivationResult.key));

        // The output length equals the padded length: 49 bytes of data pad to 64, which becomes
        // 128 bytes once the salt is added.
        final byte[] encryptedResult = new byte[cipher.getOutputSize(paddedPlainText.length)];
        int bytesProcessed = cipher.processBytes(paddedPlainText, 0, paddedPlainText.length, encryptedResult, 0);
        try {
            cipher.doFinal(encryptedResult, bytesProcessed);
        } catch (CryptoException ce) {
            BBLogger.debug("Crypto", ce.getLocalizedMessage());
        }

        // prepends salt to result of encryption
        final byte[] mixedResult = new byte[encryptedResult.length + SALT_LENGTH];
        System.arraycopy(derivationResult.salt, 0, mixedResult, 0, derivationResult.salt.length);
        System.arraycopy(encryptedResult, 0, mixedResult, derivationResult.salt.length, encryptedResult.length);

        return mixedResult;
    }

    /**
     * Fills the caller's array in place, seeding a new VMPC generator with fresh SecureRandom
     * bytes on every call.
     */
    private static void generateSalt(@NonNull final byte[] saltBytes) {
        final VMPCRandomGenerator prng = new VMPCRandomGenerator();
        final byte[] seed = SecureRandom.getSeed(CSPRNG_SEED_LENGTH);
        prng.addSeedMaterial(seed);
        prng.nextBytes(saltBytes);
    }

    /**
     * Rounds up to the next multiple of KEY_LENGTH, the same size paddPlainText produces: 49 gives
     * 64, 64 stays 64, and 0 stays 0.
     */
    public static int getSafeLength(final int dataLength) {
        final int multiplier = dataLength / KEY_LENGTH ;
        final int remainder = dataLength % KEY_LENGTH;
        if (remainder != 0) {
            return (1 + multiplier) * KEY_LENGTH;
        }
        return dataLength;
    }

    @NonNull
    public static byte[] load(@NonNull final Context context, @NonNull final String filename) throws IOException {
        // openFileInput reads from the app's private files directory and throws
        // FileNotFoundException, an IOException, when the file does not exist.
        try (final BufferedInputStream is = new BufferedInputStream(context.openFileInput(filename))) {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            final byte[] buffer = new byte[FILE_READ_BUFFER];
            // Reads 1024-byte chunks until end of stream, appending only the n bytes actually
            // read.
            for (int n; (n = is.read(buffer, 0, buffer.length)) != -1;) {
                output.write(buffer, 0, n);
            }
            is.close();
            return output.toByteArray();
        }
    }

    @NonNull
    public static TokenVersion loadVersion(@NonNull final Context context, @NonNull final String tokenSuffix) {
        final SharedPreferences preferences = context.getSharedPreferences(tokenSuffix, Context.MODE_PRIVATE);
        // A suffix with no stored version is treated as V0_1_3, and an unknown stored name makes
        // valueOf throw IllegalArgumentException.
        return TokenVersion.valueOf(preferences.getString(TOKEN_VERSION_KEY, TokenVersion.V0_1_3.name()));
    }

    public static void store(@NonNull final Context context, @NonNull final String filename, @NonNull final byte[] data) throws IOException {
        // MODE_PRIVATE replaces any existing file of that name, and closing the buffered stream in
        // try-with-resources flushes it.
        try (final BufferedOutputStream os = new BufferedOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
            os.write(data, 0, data.length);
        }
    }

    public static void storeVersion(@NonNull final Context context, @NonNull final String tokenSuffix, @NonNull final TokenVersion version) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following loadVersion already sees the new value.
        context.getSharedPreferences(tokenSuffix, Context.MODE_PRIVATE).edit().putString(TOKEN_VERSION_KEY, version.name()).apply();
    }

    //
    //
    // PRIVATE STATIC HELPERS
    //
    //

    @NonNull
    private static byte[] deriveKeyWithDigest(@NonNull final byte[] plaintext, @NonNull final byte[] salt) {
        // A single SHA-256 pass over the salt followed by the PIN bytes gives the 32-byte key used
        // by the first branch of deriveKey.
        SHA256Digest digester = new SHA256Digest();
        byte[] saltWithPassword = new byte[salt.length + plaintext.length];
        System.arraycopy(salt, 0, saltWithPassword, 0, salt.length);
        System.arraycopy(plaintext, 0, saltWithPassword, salt.length, plaintext.length);

        final byte[] output = new byte[KEY_LENGTH];
        digester.update(saltWithPassword, 0, saltWithPassword.length);
        digester.doFinal(output, 0);
        return output;
    }

    @NonNull
    private static byte[] deriveKeyWithPBKDF2(@NonNull final byte[] plaintext, @NonNull final byte[] salt) {
        final PKCS5S2ParametersGenerator keyGenerator = new PKCS5S2ParametersGenerator();
        // The same PIN bytes and salt always yield the same 32-byte key, which decode relies on to
        // rebuild the key from the stored salt.
        keyGenerator.init(plaintext, salt, PBKDF2_ITERATIONS);
        return ((KeyParameter) keyGenerator.generateDerivedParameters(KEY_LENGTH_BITS)).getKey();
    }

    @NonNull
    private static byte[] deriveKey(@NonNull final TokenVersion version, @NonNull final byte[] plaintext, @NonNull final byte[] salt) {
        // V0_1_0 to V0_1_4 use the single-digest key, and every other version uses PBKDF2.
        switch (version) {
            case V0_1_0:
            case V0_1_1:
            case V0_1_2:
            case V0_1_3:
            case V0_1_4:
                return deriveKeyWithDigest(plaintext, salt);
            default:
                return deriveKeyWithPBKDF2(plaintext, salt);
        }
    }

    @NonNull
    private static BufferedBlockCipher initCipher() {
        final AESEngine engine = new AESEngine();
        // BufferedBlockCipher without a padding scheme accepts only input that is a whole number
        // of 16-byte blocks.
        final CBCBlockCipher blockCipher = new CBCBlockCipher(engine);
        return new BufferedBlockCipher(blockCipher);
    }

    @NonNull
    private static byte[] pinToByte(@NonNull final char[] pin) {
        final byte[] pinBytes = new byte[pin.length];
        // The cast keeps the low eight bits of each char: '5' (0x35) stays 0x35, while 'č'
        // (U+010D) becomes 0x0D.
        for (int i = 0; i < pin.length; i++) pinBytes[i] = (byte) pin[i];
        return pinBytes;
    }

    @NonNull
    private static byte[] paddPlainText(@NonNull final byte[] plainText) {
        // mod counts whole 32-byte blocks, and a remainder needs one more block: 49 bytes give mod
        // 1 and remainder 17, so the result is 64 bytes with 15 random bytes appended.
        final int mod = plainText.length / KEY_LENGTH;
        final int remainder = plainText.length % KEY_LENGTH;
        if (remainder != 0) {
            final int n = mod + 1;
            final byte[] result = new byte[n * KEY_LENGTH];
            System.arraycopy(plainText, 0, result, 0, plainText.length);
            final int diff = result.length - plainText.length;
            final byte[] padding = new byte[diff];
            final VMPCRandomGenerator prng = new VMPCRandomGenerator();
            final byte[] seed = SecureRandom.getSeed(CSPRNG_SEED_LENGTH);
            prng.addSeedMaterial(seed);
            prng.nextBytes(padding);
            System.arraycopy(padding, 0, result, plainText.length, padding.length);

            return result;
        }
        // Lengths that are already a multiple of 32, including zero, return the same array
        // unpadded.
        return plainText;
    }

    /**
     * Pairs a derived key with the salt that produced it, so encode can write that salt ahead of
     * the ciphertext.
     */
    private static final class KeyDerivative {
        byte[] key;
        byte[] salt;

        private KeyDerivative() {}
    }
}
