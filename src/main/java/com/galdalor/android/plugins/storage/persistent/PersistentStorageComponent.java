package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Plain (unencrypted) persistent storage on SharedPreferences. Changes are published as
 * "bb.storage.item.changed.PersistentStorageComponent" events.
 */
@DoNotObfuscate
public class PersistentStorageComponent extends BasePersistentStorageComponent {

    public PersistentStorageComponent(final Context context) {
        super(context, true);
    }

    /**
     * @param toNotify whether item changes are published to subscribers.
     */
    public PersistentStorageComponent(final Context context, final boolean toNotify) {
        super(context, toNotify);
    }
}
