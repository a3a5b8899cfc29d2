package com.galdalor.android.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Publishes library events, e.g. to the PubSub system.
 */
public interface EventPublisher {

    /**
     * Publishes an event.
     *
     * @param event the event name.
     * @param data  the payload, may be null.
     */
    void publishEvent(@NonNull String event, @Nullable Object data);
}
