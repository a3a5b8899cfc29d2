/*
 * Encrypts strings with an AES key held in the Android key store under the alias formed by the
 * suffix followed by the tag. The key is created on the first encrypt for that alias. The output
 * is Base64 of the IV followed by the GCM ciphertext and its tag. decrypt splits the same layout,
 * taking the first 12 bytes as the IV and using a 128-bit authentication tag, so encrypt's IV must
 * be 12 bytes long for values to round-trip.
 */
package com.galdalor.android.plugins.storage.persistent.encryption;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * KeyGenParameterSpec and key-store AES keys need API 23, so callers must choose this class only
 * from Marshmallow up.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class AesGcmEncryptorDecryptor extends BaseEncryptorDecryptor {

    public AesGcmEncryptorDecryptor(@NonNull Context context, @NonNull KeyStore keyStore) {
        super("AES/GCM/NoPadding", context, keyStore);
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
        byte[] payload = Base64.decode(toBeDecrypted, base64Flags);

        // If no key exists for the alias, for example after a new suffix was generated, decrypt
        // returns null instead of throwing.
        Key key = getKey(getKeySuffix() + tag);
        if (key == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        // doFinal checks the GCM tag, so a payload that was altered or encrypted under another key
        // throws AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOf(payload, 12)));
        byte[] bytes = cipher.doFinal(Arrays.copyOfRange(payload, 12, payload.length));

        return new String(bytes, "UTF-8");
    }

    @Override
    public String encrypt(String tag, String toBeEncrypted, int base64Flags) throws GeneralSecurityException, IOException {
        byte[] bytes = toBeEncrypted.getBytes("UTF-8");

        Cipher cipher = Cipher.getInstance(algorithm);

        String keyAlias = getKeySuffix() + tag;

        Key key = getKey(keyAlias);
        // The key is created only once per alias and stays inside the key store; later calls find
        // it through getKey.
        if (key == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                                                                 keyStore.getType());

            keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias,
                                                              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                      .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                      .build());

            key = keyGenerator.generateKey();
        }

        // No IV is given, so the cipher generates a fresh one, which getIV reads back.
        cipher.init(Cipher.ENCRYPT_MODE, key);

        byte[] ivBytes = cipher.getIV(); //Initialization vector
        byte[] encrypted = cipher.doFinal(bytes);

        // Example: a 5-byte plaintext gives 12 IV bytes plus 5 ciphertext bytes plus 16 tag bytes,
        // so the payload is 33 bytes before Base64.
        byte[] payload = new byte[encrypted.length + ivBytes.length];

        System.arraycopy(ivBytes, 0, payload, 0, ivBytes.length);
        System.arraycopy(encrypted, 0, payload, ivBytes.length, encrypted.length);

        return Base64.encodeToString(payload, base64Flags);
    }

    @Nullable
    @Override
    public final Key getKey(String keyAlias) throws GeneralSecurityException {
        // Key-store entries have no password, so no protection parameter is passed; the cast
        // assumes the alias holds a secret key.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlias, null);
        if (secretKeyEntry == null) {
            return null;
        }
        return secretKeyEntry.getSecretKey();
    }
}
