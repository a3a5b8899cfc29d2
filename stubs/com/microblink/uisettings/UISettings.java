// Stand-in for com.microblink.uisettings.UISettings (payment-slip scanner SDK, not served here).
// A stand-in: the settings of a scan activity, kept in a Bundle that travels in the Intent.
package com.microblink.uisettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.microblink.entities.recognizers.RecognizerBundle;

/**
 * Values live in one Bundle put into the Intent under a single extra; the Intent constructor
 * leaves the recognizer bundle null and starts empty when that extra is missing.
 */
public abstract class UISettings {

    private static final String EXTRA = "com.microblink.uisettings";

    private final Bundle values;
    private final RecognizerBundle recognizerBundle;

    protected UISettings(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
        this.values = new Bundle();
    }

    protected UISettings(Intent intent) {
        this.recognizerBundle = null;
        Bundle b = intent.getBundleExtra(EXTRA);
        this.values = b == null ? new Bundle() : b;
    }

    protected static String createKey(String owner, String name) {
        return owner + "." + name;
    }

    public RecognizerBundle getRecognizerBundle() {
        return recognizerBundle;
    }

    public abstract Class<?> getTargetActivity();

    public void saveToIntent(Intent intent) {
        intent.putExtra(EXTRA, values);
    }

    protected void putParcelable(String key, Parcelable value) {
        values.putParcelable(key, value);
    }

    protected Parcelable getParcelable(String key) {
        return values.getParcelable(key);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Parcelable> T getParcelableOrDefault(String key, T fallback) {
        Parcelable value = values.getParcelable(key);
        return value == null ? fallback : (T) value;
    }

    protected void putInt(String key, int value) {
        values.putInt(key, value);
    }

    protected int getInt(String key, int fallback) {
        return values.getInt(key, fallback);
    }

    protected void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }

    protected boolean getBoolean(String key, boolean fallback) {
        return values.getBoolean(key, fallback);
    }
}
