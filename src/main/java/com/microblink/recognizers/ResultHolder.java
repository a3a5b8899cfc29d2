package com.microblink.recognizers;

import android.os.Parcel;

import java.util.Set;

/**
 * Holds result data. Inner data is not directly exposed, use
 * provided API to get all necessary data.
 */
public interface ResultHolder {

    /** Get a keys set. */
    Set<String> getKeys();

    /** Is this result holder dirty? */
    boolean isDirty();

    /** Is this result enabled? */
    boolean isEnabled();

    /** Get a string value with a certain key. Fallback to null. */
    String getString(String key);

    /** Get an integer value with a certain key. Fallback to the given value. */
    int getInt(String key, int fallback);

    /** Get a boolean value with a certain key. Fallback to the given value. */
    boolean getBoolean(String key, boolean fallback);

    /** Get a variant value with a certain key. */
    Object get(String key);

    /** Write to a parcel. */
    void writeToParcel(Parcel dest);
}
