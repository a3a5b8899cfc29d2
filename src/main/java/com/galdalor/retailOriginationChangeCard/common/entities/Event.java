package com.galdalor.retailOriginationChangeCard.common.entities;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps content that should be consumed only once.
 */
public final class Event<T> {

    /**
     * Only ever moves from false to true; nothing resets it, so the content can be handed out once
     * per instance.
     */
    private boolean hasBeenHandled = false;
    private final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and prevents its use again.
     */
    public final @Nullable T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            // The flag is set before returning, so every later call returns null, even when the
            // wrapped content was itself null.
            hasBeenHandled = true;
            return content;
        }
    }

    /**
     * Returns whether the content has already been handled.
     */
    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
