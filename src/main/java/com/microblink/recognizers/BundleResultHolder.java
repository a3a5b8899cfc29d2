package com.microblink.recognizers;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Set;

// a simple class holding info about a result holder. Inner data is not visible to users, they
// will need to query data via API.
public final class BundleResultHolder implements ResultHolder {

    private Bundle bundle;
    // Flags
    private boolean dirty;
    private boolean enabled;

    /**
     * Reads the bundle and then the two flags, the same order writeToParcel uses. The defaults for
     * dirty and enabled are always overwritten by the stored flags.
     */
    public BundleResultHolder(final Parcel parcel) {
        // Init flags
        dirty = false;
        enabled = true;

        // Read the bundle
        bundle = parcel.readBundle(BundleResultHolder.class.getClassLoader());
        // Setting the loader lets later reads unparcel values whose classes come from this
        // library.
        bundle.setClassLoader(BundleResultHolder.class.getClassLoader());

        // Read flags
        final boolean[] array = new boolean[2];
        parcel.readBooleanArray(array);
        dirty = array[0];
        enabled = array[1];
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Set<String> getKeys() {
        return bundle.keySet();
    }

    @Override
    public void writeToParcel(final Parcel dest) {
        // Save the bundle
        dest.writeBundle(bundle);

        // Write flags
        final boolean[] array = new boolean[]{ dirty, enabled };
        // Must match the constructor's read order: bundle first, then the flag pair.
        dest.writeBooleanArray(array);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public int getInt(String key, int fallback) {
        return bundle.getInt(key, fallback);
    }

    @Override
    public boolean getBoolean(String key, boolean fallback) {
        return bundle.getBoolean(key, fallback);
    }

    @Override
    public Object get(String key) {
        return bundle.get(key);
    }
}
