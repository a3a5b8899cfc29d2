package com.galdalor.android.common.utils.dbs;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * {@link MutableParams} is a class that can configure request parameters when requesting backend service.
 */
@SuppressWarnings("unused")
public final class MutableParams extends Params {
    /**
     * Default constructor.
     */
    public MutableParams() {
    }

    private MutableParams(@NonNull Map<String, String> map) {
        super(map);
    }

    /**
     * Creates a new object
     *
     * @param map the map
     * @return a new object
     */
    public static MutableParams wrap(@NonNull Map<String, String> map) {
        // The map is wrapped, not copied. Later put calls write into the caller's map, and the
        // caller's changes show up here.
        return new MutableParams(map);
    }

    /**
     * Adds a new parameters with and its values
     *
     * @param key   the key
     * @param value the value
     */
    public final void put(String key, String value) {
        // A repeated key replaces the earlier value, so the query carries each key once.
        map.put(key, value);
    }
}
