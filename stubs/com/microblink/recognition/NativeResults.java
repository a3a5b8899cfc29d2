// Stand-in for the payment-slip scanner SDK's native library (com.microblink, not served here):
// the memory its native code keeps for recognizers and results. A stand-in: contexts are plain
// numbers handed out here; with no licence, recognition puts no fields in a result context.
package com.microblink.recognition;

import java.util.concurrent.atomic.AtomicLong;

public final class NativeResults {

    private static final AtomicLong next = new AtomicLong(1);

    private NativeResults() {
    }

    /** A new context. */
    public static long allocate() {
        return next.getAndIncrement();
    }

    /** Whether the context holds no fields (recognition put none). */
    public static boolean isEmpty(long context) {
        return true;
    }
}
