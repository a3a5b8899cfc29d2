/*
 * Adds encryption on top of the shared-preferences store: values are encrypted before the parent's
 * setItem saves them and decrypted after the parent's getItem reads them. The constructor opens
 * the Android key store and picks the AES-GCM encryptor from Marshmallow up, or the
 * pre-Marshmallow encryptor below that. It passes false to the parent, so writes and removals send
 * no change notifications. The runtime class's canonical name is the tag given to the encryptor,
 * so a subclass such as BiometricStorageComponent works with its own key.
 */
package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.galdalor.android.core.errorhandling.EncryptionException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.persistent.encryption.EncryptorDecryptor;
import com.galdalor.android.plugins.storage.persistent.encryption.AesGcmEncryptorDecryptor;
import com.galdalor.android.plugins.storage.persistent.encryption.PreMarshmallowEncryptorDecryptor;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * This component encrypts items before they are persisted.
 *
 */
@DoNotObfuscate
public class EncryptedStorageComponent extends BasePersistentStorageComponent {

    private static final String TAG = EncryptedStorageComponent.class.getSimpleName();

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private EncryptorDecryptor encryptorDecryptor;

    /**
     * Load the keystore and instantiate an encryptor
     */
    public EncryptedStorageComponent(Context context) {
        super(context, false);

        try {
            KeyStore keyStore = loadKeyStore();
            // Without a key store the constructor returns with no encryptor set, so later writes,
            // and reads of stored values, fail inside their try blocks and come back as
            // EncryptionException.
            if (keyStore == null) {
                BBLogger.error(TAG, "Cannot retrieve keyStore!");
                return;
            }

            if (DeviceUtils.isVersionMarshmallowOrUp()) {
                encryptorDecryptor = new AesGcmEncryptorDecryptor(context, keyStore);
            } else {
                encryptorDecryptor = new PreMarshmallowEncryptorDecryptor(context, keyStore);
            }
        } catch (Exception e) {

            BBLogger.error(TAG, e);
            // The constructor declares no exceptions, so EncryptionException must be unchecked
            // here.
            throw new EncryptionException(e.getLocalizedMessage());
        }
    }

    @Nullable
    private static KeyStore loadKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android key store has to be loaded, with a null parameter, before any entry can
            // be read.
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            BBLogger.error(TAG, e);
            return null;
        }
    }

    public EncryptorDecryptor getEncryptorDecryptor() {
        return encryptorDecryptor;
    }

    /**
     * Get an item from SharedPreferences. Return its value decrypted with the encryptor
     */
    @Nullable
    @Override
    public String getItem(String key) throws EncryptionException {
        try {
            String value = super.getItem(key);
            if (value != null) {
                // The tag is the runtime class name, so a value written by one subclass cannot be
                // decrypted through another subclass's tag.
                value = encryptorDecryptor.decrypt(getClass().getCanonicalName(), value);
            }
            return value;
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            throw new EncryptionException(e.getLocalizedMessage());
        }
    }

    @Override
    public void setItem(String key, String value) throws EncryptionException {
        try {
            // With the shown encryptors a null value fails inside encrypt and comes back as
            // EncryptionException; it does not remove the item.
            super.setItem(key, encryptorDecryptor.encrypt(getClass().getCanonicalName(), value));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            throw new EncryptionException(e.getLocalizedMessage());
        }
    }
}
