/*
 * Keeps one AES key in the Android Key Store for CBC encryption with PKCS#7 padding, usable only
 * after the user authenticates. getSecretKey returns this key and generates it on first use, when
 * keyExists finds no matching alias. deleteKeyStore removes the key, so the next getSecretKey call
 * creates a new one. Each call loads its own KeyStore instance, and a failure while reading or
 * creating the key yields null instead of an exception.
 */
package com.galdalor.model.util.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Keeps an AES secret key that requires user authentication in the Android Key Store.
 */
public final class KeyStoreStorageBiometric {

    private static final String TAG = "KeyStoreStorageBiometric";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String SECRET_KEY_VALUE = "android.key.store.secret.nlb";

    private KeyStoreStorageBiometric() {
    }

    private static KeyStore createKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The Android Key Store reads no stream; load(null) only prepares the instance for use.
        keyStore.load(null);
        return keyStore;
    }

    /**
     * Deletes the secret key entry from the Android Key Store.
     */

    public static void deleteKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        // After this, the next getSecretKey call generates a new key, so data encrypted with the
        // old key can no longer be decrypted.
        keyStore.deleteEntry(SECRET_KEY_VALUE);
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private static KeyGenParameterSpec generateKeyGenParameterSpec(String keyName) {
        // No key size is set, so the provider default applies. Requiring authentication without a
        // validity duration ties each use of the key to a fresh user authentication.
        return new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setUserAuthenticationRequired(true).build();
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private static void generateSecretKey(String keyValue) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

        keyGenerator.init(generateKeyGenParameterSpec(keyValue));

        keyGenerator.generateKey();
    }

    @SuppressWarnings("SameParameterValue")
    @RequiresApi(Build.VERSION_CODES.M)
    private static SecretKey getKeyFromKeyStore(String cipherKey) {
        try {
            KeyStore keyStore = createKeyStore();

            // keyExists returns false on any error, so a failed lookup leads to a generation
            // attempt under the same alias.
            if (!keyExists(cipherKey)) {
                generateSecretKey(cipherKey);
            }

            // The cast expects a secret key under the alias; any other entry type throws
            // ClassCastException, which the catch turns into null.
            return (SecretKey) keyStore.getKey(cipherKey, null);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getKeyFromKeyStore: the returned key will be null");
            BBLogger.error(TAG, e);
        }
        return null;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public static SecretKey getSecretKey() {
        return getKeyFromKeyStore(SECRET_KEY_VALUE);
    }

    private static Boolean keyExists(String keyName) {
        try {
            KeyStore keyStore = createKeyStore();
            Enumeration<String> aliases = keyStore.aliases();
            //Loop thru the keys and return true if the key alias already exists
            while (aliases.hasMoreElements()) {
                // Matching ignores case, so an alias that differs only in letter case counts as
                // present.
                if (keyName.equalsIgnoreCase(aliases.nextElement())) {
                    return true;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in keyExists: the returned value will be false");
            BBLogger.error(TAG, e);
        }
        return false;
    }

}
