/*
 * Encrypts values with AES-CBC using a separate 256-bit AES key per tag. Each AES key is wrapped
 * with a 2048-bit RSA public key whose key pair lives in the Android key store, and the wrapped
 * key is kept Base64-encoded in its own preferences file. ensureKeys creates the key pair and the
 * tag's AES key when they are missing, then unwraps the AES key into a cached field. encryptData
 * and decryptData run the cipher over the data in 1 KB chunks. After each operation a main-looper
 * timer is restarted that drops the cached key 5 seconds later. Synchronization on the instance
 * stops that timer from clearing the key in the middle of an operation.
 */
package com.galdalor.android.plugins.storage.persistent.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.BBLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class PreMarshmallowEncryptorDecryptor extends BaseEncryptorDecryptor {

    private static final String TAG = "c";
    private static final String PRE_M_KEY_ALIAS = "preMRsaKeyPair";
    /**
     * Bound to the main looper, so the delayed clear runs on the main thread whatever thread did
     * the encryption.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps each tag to its RSA-wrapped AES key, Base64 encoded.
     */
    private SharedPreferences keyPreferences;
    /**
     * Holds the unwrapped AES key of secretKeyTag; it is null before the first ensureKeys call and
     * after the timer fires.
     */
    private SecretKey secretKey;
    /**
     * Tag whose AES key is currently cached in secretKey.
     */
    private String secretKeyTag;

    public PreMarshmallowEncryptorDecryptor(@NonNull Context context, @NonNull KeyStore keyStore) {
        // CBC with PKCS5 padding uses a 16-byte IV and 16-byte blocks, which is why payloads start
        // with 16 IV bytes.
        super("AES/CBC/PKCS5Padding", context, keyStore);
        keyPreferences = context.getSharedPreferences("cxp.mobile.library.PRE_M_KEYS_STORAGE", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public final Key getKey(String keyAlias) throws GeneralSecurityException {
        // Keys are not looked up by alias here: See ensureKeys below
        return null;
    }

    @Override
    public String decrypt(String tag, String toBeDecrypted) throws GeneralSecurityException, IOException {
        // Flags 0 is Base64.DEFAULT.
        return decrypt(tag, toBeDecrypted, 0);
    }

    @Override
    public String encrypt(String tag, String toBeEncrypted) throws GeneralSecurityException, IOException {
        return encrypt(tag, toBeEncrypted, 0);
    }

    @Override
    public String decrypt(String tag, String toBeDecrypted, int base64Flags) throws GeneralSecurityException, IOException {
        return decryptData(tag, toBeDecrypted, base64Flags);
    }

    @Override
    public String encrypt(String tag, String toBeEncrypted, int base64Flags) throws GeneralSecurityException, IOException {
        return encryptData(tag, toBeEncrypted, base64Flags);
    }

    private synchronized String decryptData(String tag, String toBeDecrypted, int base64Flags) throws GeneralSecurityException, IOException {
        // Must run first so that secretKey holds this tag's key before the cipher is initialised.
        ensureKeys(tag);
        byte[] payload = Base64.decode(toBeDecrypted, base64Flags);
        // Example: a 48-byte payload splits into a 16-byte IV and 32 bytes of ciphertext, which is
        // two AES blocks.
        byte[] iv = Arrays.copyOfRange(payload, 0, 16);
        byte[] encrypted = Arrays.copyOfRange(payload, 16, payload.length);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte[] decryptedBytes = processInChunks(cipher, encrypted);

        // Restarting the timer keeps the key cached until 5 seconds after the most recent use.
        cancelPendingClear();
        scheduleClear();

        return new String(decryptedBytes, "UTF-8");
    }

    /**
     * Drops the cached secret key after 5 seconds.
     */
    @VisibleForTesting
    private void scheduleClear() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Locking on the instance makes the clear wait for any running encryptData,
                // decryptData or ensureKeys call, since those lock the same monitor.
                synchronized (PreMarshmallowEncryptorDecryptor.this) {
                    // secretKeyTag is left as it is; ensureKeys still unwraps again because
                    // secretKey is null.
                    secretKey = null;
                }
            }
        }, 5000);
    }

    @VisibleForTesting
    private void cancelPendingClear() {
        // A null token removes every pending callback on this handler. The handler belongs to this
        // instance, so only its own clears are dropped.
        handler.removeCallbacksAndMessages(null);
    }

    private synchronized String encryptData(String tag, String toBeEncrypted, int base64Flags) throws GeneralSecurityException, IOException {
        ensureKeys(tag);

        final byte[] bytes = toBeEncrypted.getBytes("UTF-8");
        // A fresh random IV on every call makes equal plaintexts encrypt to different outputs.
        final SecureRandom secureRandom = new SecureRandom();
        final byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        final Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The IV goes in front of the ciphertext so that decryptData can split it off by position.
        byteArrayOutputStream.write(iv);
        byteArrayOutputStream.write(processInChunks(cipher, bytes));

        final byte[] payload = byteArrayOutputStream.toByteArray();

        String encoded = Base64.encodeToString(payload, base64Flags);

        cancelPendingClear();
        scheduleClear();

        return encoded;
    }

    @VisibleForTesting
    @Nullable
    private Key getPrivateKey() {
        try {
            // Returns null, after logging, when the key cannot be read, and the decrypt-mode
            // cipher is then initialised with that null.
            return keyStore.getKey(PRE_M_KEY_ALIAS, null);
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e);
            return null;
        }
    }

    @Nullable
    private Key getPublicKey2() {
        try {
            // The public half of the pair is taken from the certificate the key store keeps for
            // the alias.
            return keyStore.getCertificate(PRE_M_KEY_ALIAS).getPublicKey();
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e);
            return null;
        }
    }

    /**
     * Creates the RSA key pair and the RSA-wrapped AES key for the tag when missing, then unwraps the AES key.
     */
    @VisibleForTesting
    private synchronized void ensureKeys(@NonNull String tag) throws GeneralSecurityException {
        try {
            // The RSA pair is created once per key store and serves every tag. It is valid for 20
            // years from creation, with subject CN set to the alias, OU set to the package name,
            // and serial number 1.
            if (!keyStore.containsAlias(PRE_M_KEY_ALIAS)) {
                try {
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", keyStore.getType());
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 20);
                    KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(PRE_M_KEY_ALIAS)
                            .setKeySize(2048)
                            .setSubject(new X500Principal(String.format("CN=%s, OU=%s", PRE_M_KEY_ALIAS, context.getPackageName())))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    keyPairGenerator.initialize(keyPairGeneratorSpec);
                    keyPairGenerator.generateKeyPair();
                } catch (GeneralSecurityException e) {
                    // A failed key-pair generation is only logged; ensureKeys carries on to the
                    // AES step.
                    BBLogger.error(TAG, e);
                }
            }


            // Each tag gets its AES key once; later calls reuse the stored wrapped copy.
            if (!keyPreferences.contains(tag)) {
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    // The 32 raw key bytes are wrapped with RSA PKCS#1 v1.5, which for a 2048-bit
                    // key gives 256 bytes before Base64.
                    keyGenerator.init(256);
                    SecretKey secretKey = keyGenerator.generateKey();
                    byte[] rawSecretKey = secretKey.getEncoded();
                    final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, getPublicKey2());

                    String s = Base64.encodeToString(cipher.doFinal(rawSecretKey), Base64.DEFAULT);
                    // apply writes to disk in the background, but the value can be read from
                    // keyPreferences at once, so the unwrap below finds it.
                    keyPreferences.edit().putString(tag, s).apply();
                } catch (GeneralSecurityException e) {
                    throw e;
                }
            }

            // Unwrapping with the private key is skipped while a cached key for this tag is still present.
            if (secretKey == null || !tag.equals(secretKeyTag)) {
                // secretKey is cleared before secretKeyTag changes, so if the unwrap throws, the
                // previous tag's key cannot be used under the new tag.
                secretKey = null;
                secretKeyTag = tag;
                String s = keyPreferences.getString(tag, null);
                byte[] rawSecretKey = Base64.decode(s, Base64.DEFAULT);
                final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());

                byte[] doFinal = cipher.doFinal(rawSecretKey);
                // The decrypted RSA output is the raw AES key, used directly as the key material.
                secretKey = new SecretKeySpec(doFinal, "AES");
            }
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e);
            throw e;
        }
    }

    /**
     * Runs the input through the cipher in blocks of 1024 bytes.
     */
    @VisibleForTesting
    private static byte[] processInChunks(Cipher cipher, byte[] input) throws IOException, BadPaddingException, IllegalBlockSizeException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Example: 2500 input bytes give 2 chunks; update handles bytes 0 to 1023 and 1024 to
        // 2047, then doFinal handles the last 452.
        int chunks = input.length / 1024;

        int chunk;
        for (chunk = 0; chunk < chunks; chunk++) {
            byte[] encryptedBytes = cipher.update(input, chunk * 1024, 1024);
            byteArrayOutputStream.write(encryptedBytes);
        }

        // doFinal always runs, even when 0 bytes are left, such as for an input of exactly 2048
        // bytes. That is where padding is added when encrypting and checked and removed when
        // decrypting.
        byte[] encryptedBytes = cipher.doFinal(input, chunk * 1024, input.length - chunk * 1024);
        byteArrayOutputStream.write(encryptedBytes);

        return byteArrayOutputStream.toByteArray();
    }
}
