/*
 * Debounces repeated actions per key, keeping each key's last uptime in a WeakHashMap so
 * unreferenced keys can drop out.
 */
package com.galdalor.model.util;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

public class GenericDebouncedEvent {
    private static final long DEFAULT_MIN_INTERVAL = 500;

    private final Map<Object, Long> lastClickMap;
    private final long minimumInterval;

    public GenericDebouncedEvent() {
        this(DEFAULT_MIN_INTERVAL);
    }

    public GenericDebouncedEvent(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        this.lastClickMap = new WeakHashMap<>();
    }

    public boolean isDebounced(Object key) {
        Long previousClickTimestamp = lastClickMap.get(key);
        long currentTimestamp = SystemClock.uptimeMillis();
        // Stored even on a rejected call, so taps every 300 ms under the 500 ms default keep
        // returning false.
        lastClickMap.put(key, currentTimestamp);

        return previousClickTimestamp == null ||
                (currentTimestamp - previousClickTimestamp > minimumInterval);
    }
}
