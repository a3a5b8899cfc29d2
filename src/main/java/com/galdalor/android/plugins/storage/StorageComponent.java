package com.galdalor.android.plugins.storage;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * String key-value store behind BBStorage. getItem may return null, and change events are observed
 * through subscribe and unsubscribe.
 */
@DoNotObfuscate
public interface StorageComponent {

    /**
     * Returns the object stored under the given key.
     *
     * @param key the key under which the object is stored.
     * @return String value of the object.
     */
    @Nullable
    String getItem(String key);

    /**
     * Removes a stored object that is bounded to a specified key
     *
     * @param key the key under which the object is stored.
     */
    void removeItem(String key);

    /**
     *
     * Stores an object under the given key.
     *
     * @param key the key under which the object has to be stored.
     * @param value the object to secure in a key.
     */
    void setItem(String key, String value);

    /**
     * Clears all the stored objects managed by this component.
     */
    void clear();

    /**
     * Register an observer class to receive item updates of this component.
     *
     * @param context {@link android.content.Context}
     * @param receiver {@link android.content.BroadcastReceiver}
     */
    void subscribe(Context context, BroadcastReceiver receiver);

    /**
     * Unregister an observer class to stop receiving item update(s) of this component.
     *
     * @param context {@link android.content.Context}
     * @param receiver {@link android.content.BroadcastReceiver}
     */
    void unsubscribe(Context context, BroadcastReceiver receiver);

    /**
     * Optional
     * Clears all values for the specified key prefix
     *
     * @param keyPrefix Key prefix
     * @throws UnsupportedOperationException Method is not supported
     */
    default void clearAllWithKeyPrefix(String keyPrefix) {
        // Default for components without prefix support; callers must expect
        // UnsupportedOperationException unless the implementation overrides this.
        throw new UnsupportedOperationException();
    }

}
