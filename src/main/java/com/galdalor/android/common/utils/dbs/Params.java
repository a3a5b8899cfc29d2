package com.galdalor.android.common.utils.dbs;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@link Params} is a class that can configure request parameters when requesting backend service. Currently
 * this class is immutable, {@link MutableParams} is mutable version of this class.
 */
@SuppressWarnings("unused")
public class Params {

    @NonNull
    final Map<String, String> map;

    /**
     * Default constructor.
     */
    public Params() {
        this(new HashMap<String, String>());
    }

    /**
     * Creates a new object
     *
     * @param map the parameter map
     */
    public Params(@NonNull Map<String, String> map) {
        // Keeps the given map itself. Params has no mutators, but the caller or a MutableParams
        // sharing the map can still change it.
        this.map = map;
    }

    /**
     * Determines if parameter map contains key
     *
     * @param key the parameter key of the map.
     * @return true if key present, false otherwise
     */
    public final boolean containsKey(String key) {
        return map.containsKey(key);
    }

    /**
     * Returns key value associated with key from parameter map
     *
     * @param key the parameter key of the map.
     * @return the key value
     */
    public final String get(String key) {
        // Null when the key is absent.
        return map.get(key);
    }

    /**
     * Returns the set of keys contained in the parameter map
     *
     * @return the set of keys
     */
    public final Set<String> keySet() {
        // Live view of the map that buildQuery iterates. Its order is the map's order, unspecified
        // for the default HashMap.
        return map.keySet();
    }
}
