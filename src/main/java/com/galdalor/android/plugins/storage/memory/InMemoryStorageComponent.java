package com.galdalor.android.plugins.storage.memory;

import android.content.Context;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.StorageComponentBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Items live only in this map, so nothing survives past this instance.
 */
@DoNotObfuscate
public class InMemoryStorageComponent extends StorageComponentBase {

    private Context context;
    /**
     * Thread safe map, as items can be read and written from multiple android threads.
     */
    private Map<String, String> storageMap = new ConcurrentHashMap<>();

    public InMemoryStorageComponent(Context context) {
        this.context = context;
    }

    /**
     * ConcurrentHashMap iteration is weakly consistent, so removing keys inside the loop does not
     * throw; keys added meanwhile may or may not be cleared.
     */
    @Override
    public void clear() {

        // Each key is removed separately so that a notification is sent for it
        for (String key : storageMap.keySet()) {
            removeItem(key);
        }
    }

    /**
     * Returns the value for a specific key
     *
     * @param key - string that represents the unique identifier for a specific value
     * @return the string that is paired with the unique identifier (key)
     */
    @Nullable
    @Override
    public String getItem(String key) {
        return storageMap.get(key);
    }

    /**
     * Removes an item from our map and notifies about the change.
     *
     * @param key - string that represents the unique identifier for a specific value
     */

    @Override
    public void removeItem(String key) {
        // The notification carries the removed value, which is null when the key
        // was absent.
        final String oldValue = storageMap.remove(key);

        sendNotification(context, key, oldValue, null);
    }

    /**
     * Adds (or updates) an item in our data store. A null value removes the item.
     *
     * @param key   - a string that represents the unique identifier for a specific value
     * @param value - string that might be paired with the key
     */
    @Override
    public void setItem(String key, String value) {

        // This check must stay before put, because ConcurrentHashMap rejects null values with
        // NullPointerException. A null key is rejected the same way by get, remove and put.
        if (value == null) {
            removeItem(key);
            return;
        }


        final String oldValue = storageMap.put(key, value);

        sendNotification(context, key, oldValue, value);
    }

}
