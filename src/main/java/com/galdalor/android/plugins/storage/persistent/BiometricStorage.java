/*
 * Provides encrypted storage that asks for biometric authentication before each read or write, by
 * handing a BiometricStorageComponent to the EncryptedStorage base class.
 */
package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.Map;

/**
 * Stores sensitive details in an encrypted way, using the device's KeyStore, behind biometric authentication.
 */
@DoNotObfuscate
public class BiometricStorage extends EncryptedStorage {

    /**
     * @exclude
     */
    public BiometricStorage(Context context) {
        super(new BiometricStorageComponent(context));
    }

    /**
     * The four prompt texts go straight to the component; the one-argument constructor leaves all
     * four empty.
     */
    public BiometricStorage(Context context, String title, String description, String subtitle, String cancelTitle) {
        super(new BiometricStorageComponent(context, title, description, subtitle, cancelTitle));
    }

    @Override
    public void initialize(Context context, Map<String, Object> options) {
        // Only the context is kept; the options map is not read.
        this.context = context;
    }
}
