// Stand-in for the payment-slip scanner SDK's native library (com.microblink, not served here):
// the memory its native code keeps for recognizers and results. A stand-in: contexts are plain
// numbers handed out here; each result context holds the fields recognition put in it and its state.
package com.microblink.recognition;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeResults {

    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, Map<String, Object>> fields = new ConcurrentHashMap<>();

    private NativeResults() {
    }

    /** A new context. */
    public static long allocate() {
        return next.getAndIncrement();
    }

    /** Replaces the fields of a context with those given (an empty map empties it). */
    public static void put(long context, Map<String, Object> values) {
        fields.put(context, new HashMap<>(values));
    }

    public static void clear(long context) {
        fields.remove(context);
    }

    public static boolean isEmpty(long context) {
        Map<String, Object> values = fields.get(context);
        return values == null || values.isEmpty();
    }

    public static Object get(long context, String key) {
        Map<String, Object> values = fields.get(context);
        return values == null ? null : values.get(key);
    }

    public static String getString(long context, String key) {
        Object value = get(context, key);
        return value == null ? "" : value.toString();
    }
}
