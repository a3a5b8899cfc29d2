package com.galdalor.android.plugins.storage.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.StorageComponentBase;

/**
 * @exclude
 * This component is a basic implementation.
 *
 * For a default build it's using {@link android.content.SharedPreferences}.
 */
@DoNotObfuscate
public abstract class BasePersistentStorageComponent extends StorageComponentBase {

    /**
     * Every subclass opens this same file, so all of them share one key namespace and clear
     * removes keys written by any of them.
     */
    private static final String SHARED_FILE_NAME = "cxp.mobile.library.LOCAL_STORAGE";
    protected Context context;
    protected SharedPreferences preferences;
    private final boolean toNotify;

    public BasePersistentStorageComponent(final Context context, final boolean toNotify) {
        this.context = context;
        preferences = context.getSharedPreferences(SHARED_FILE_NAME, Context.MODE_PRIVATE);
        this.toNotify = toNotify;
    }

    /**
     * Goes through removeItem so each key is notified when toNotify is set.
     */
    @Override
    public void clear() {
        for (final String key : preferences.getAll().keySet()) {
            removeItem(key);
        }
    }

    /**
     * Helper method to remove all items whose key starts with the given prefix
     *
     * @param prefix the prefix used to search and remove items
     */
    @Override
    public void clearAllWithKeyPrefix(final String prefix) {
        for (final String key : preferences.getAll().keySet()) {
            // The match is case-sensitive, and an empty prefix matches every key.
            if (key.startsWith(prefix)) {
                removeItem(key);
            }
        }
    }

    @Override
    public String getItem(final String key) {
        return preferences.getString(key, null);
    }

    /**
     * @exclude
     * @param preferences {@link SharedPreferences}
     * @return {@link SharedPreferences.Editor} of the provided {@code preferences} parameter.
     */
    public SharedPreferences.Editor getSharedPreferenceEditor(final SharedPreferences preferences) {
        // Every edit in this class obtains its editor here, so overriding this changes how all
        // writes are made.
        return preferences.edit();
    }

    @Override
    public synchronized void removeItem(final String key) {

        final String oldValue = preferences.getString(key, null);
        final SharedPreferences.Editor editor = getSharedPreferenceEditor(preferences);

        editor.remove(key);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getItem already sees the change.
        editor.apply();

        if (toNotify) {
            sendNotification(context, key, oldValue, null);
        }
    }

    @Override
    public synchronized void setItem(final String key, final String value) {

        final String oldValue = preferences.getString(key, null);
        final SharedPreferences.Editor editor = getSharedPreferenceEditor(preferences);

        // Putting a null string is the same as removing the key; the notification then reports
        // null as the new value.
        editor.putString(key, value);
        editor.apply();

        if (toNotify) {
            sendNotification(context, key, oldValue, value);
        }
    }
}
