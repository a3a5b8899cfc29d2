/*
 * Hands a wrapped value out once: the first getContentIfNotHandled call returns it and marks it
 * handled, and later calls return null. getHasBeenHandled reads the flag without consuming the
 * value.
 */
package com.galdalor.androidretailoriginationoverdraft.common.entities;

import org.jetbrains.annotations.Nullable;

public final class Event<T> {
    private final T content;
    private boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    @Nullable
    public final T getContentIfNotHandled() {
        T content = null;
        if (!hasBeenHandled) {
            hasBeenHandled = true;
            content = this.content;
        }
        return content;
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
