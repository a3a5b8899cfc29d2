/*
 * Holds what every encryptor shares: the cipher transformation name, the context, the key store,
 * and a random suffix placed in front of key aliases. getKeySuffix reads the suffix from a
 * PersistentStorageComponent, and the first time it finds none it creates a UUID and saves it.
 * Aliases therefore stay the same across runs for as long as that saved entry exists.
 */
package com.galdalor.android.plugins.storage.persistent.encryption;

import android.content.Context;

import androidx.annotation.Nullable;

import com.galdalor.android.plugins.storage.persistent.PersistentStorageComponent;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.UUID;

/**
 * Base encryptor/decryptor class. Keeps a generated 1 time key, from {@link UUID}, which "salts" the keystore aliases
 */
public abstract class BaseEncryptorDecryptor implements EncryptorDecryptor {

    private PersistentStorageComponent preferenceStorage;
    KeyStore keyStore;
    protected String algorithm;
    protected Context context;

    public BaseEncryptorDecryptor(String algorithm, Context context, KeyStore keyStore) {
        this.algorithm = algorithm;
        this.context = context;
        this.keyStore = keyStore;
        preferenceStorage = new PersistentStorageComponent(context);
    }

    @Nullable
    public abstract Key getKey(String keyAlias) throws GeneralSecurityException;

    public final String getKeySuffix() {
        // The suffix is stored under the key store type followed by "Random", for example
        // "AndroidKeyStoreRandom". It is read again on every call.
        String keySuffix = preferenceStorage.getItem(keyStore.getType() + "Random");

        if (keySuffix == null || keySuffix.isEmpty()) {
            keySuffix = UUID.randomUUID().toString();

            preferenceStorage.setItem(keyStore.getType() + "Random", keySuffix);
        }

        return keySuffix;
    }
}
