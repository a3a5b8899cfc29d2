package com.galdalor.androidretailoriginationloan.common.entities;

import org.jetbrains.annotations.Nullable;

/**
 * Used as a wrapper for data that represents an event.
 */
public final class Event<T> {

    public Event(T content) {
        this.content = content;
    }

    private final T content;

    private boolean hasBeenHandled = false;

    /**
     * Returns the content and prevents its use again.
     */
    @Nullable
    public final T getContentIfNotHandled() {
        // Only the first call returns the content. Every later call returns null, even when the
        // content was itself null.
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Reading this flag does not consume the content.
     */
    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

}
