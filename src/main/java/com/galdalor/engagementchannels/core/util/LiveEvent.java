/*
 * Wraps a value so it is handed out once. The first handle call marks it handled and returns the
 * data, and every later call returns null.
 */
package com.galdalor.engagementchannels.core.util;

import org.jetbrains.annotations.Nullable;

public final class LiveEvent {
    private final Object data;
    private volatile boolean handled;

    @Nullable
    public final Object handle() {
        if (!this.handled) {
            this.handled = true;
            return data;
        } else {
            return null;
        }
    }

    public LiveEvent(Object data) {
        this.data = data;
    }
}
