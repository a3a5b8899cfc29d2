/*
 * Wraps a value so it can be taken out at most once.
 */
package com.galdalor.androidsavingsaccount.common;

import org.jetbrains.annotations.Nullable;

/**
 * A wrapper class which prevents reuse of [content]
 */
public final class SingleEvent<T> {
    private final T content;
    /**
     * Starts false, becomes true on the first getContentIfNotHandled call, and never resets.
     */
    private boolean hasBeenHandled;

    public final boolean getHasBeenHandled() {
        return this.hasBeenHandled;
    }

    public SingleEvent(T content) {
        this.content = content;
    }

    @Nullable
    public final T getContentIfNotHandled() {
        // Every call after the first returns null, the same result a null content gives on its
        // first read. getHasBeenHandled tells these two cases apart.
        if (this.hasBeenHandled) {
            return null;
        } else {
            this.hasBeenHandled = true;
            return this.content;
        }
    }
}
