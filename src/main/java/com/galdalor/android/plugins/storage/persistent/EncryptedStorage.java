package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;

/**
 * Storage plugin that encrypts its items with a key kept in the Android KeyStore, backed by
 * {@link EncryptedStorageComponent}. Failures reach JS callers as errors.
 */
@DoNotObfuscate
public class EncryptedStorage extends BBStorage {

    public EncryptedStorage(Context context) {
        super(new EncryptedStorageComponent(context));
    }

    /**
     * Lets subclasses such as BiometricStorage supply their own component.
     */
    public EncryptedStorage(StorageComponent storageComponent) {
        super(storageComponent);
    }
}
