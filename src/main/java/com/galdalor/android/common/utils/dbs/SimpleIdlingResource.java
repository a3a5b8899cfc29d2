package com.galdalor.android.common.utils.dbs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells tests whether requests are in flight: idle when none is.
 */
public class SimpleIdlingResource {

    private final AtomicBoolean idle = new AtomicBoolean(true);

    public boolean isIdleNow() {
        return idle.get();
    }

    public void setIdleState(boolean isIdleNow) {
        idle.set(isIdleNow);
    }
}
