package com.galdalor.android.plugins.storage.memory;

import android.content.Context;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;

/**
 * Storage plugin whose items live only as long as the process, backed by
 * {@link InMemoryStorageComponent}.
 */
@DoNotObfuscate
public class InMemoryStorage extends BBStorage {

    public InMemoryStorage(Context context) {
        super(new InMemoryStorageComponent(context));
    }

    /**
     * @exclude
     */
    public InMemoryStorage(StorageComponent storageComponent) {
        super(storageComponent);
    }
}
