package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;

/**
 * Storage plugin whose items survive app restarts, backed by {@link PersistentStorageComponent}.
 * Native code reads it through getStorageComponent(); web widgets through the JS bridge.
 */
@DoNotObfuscate
public class PersistentStorage extends BBStorage {

    public PersistentStorage(Context context) {
        super(new PersistentStorageComponent(context));
    }

    /**
     * @exclude
     */
    public PersistentStorage(StorageComponent storageComponent) {
        super(storageComponent);
    }
}
