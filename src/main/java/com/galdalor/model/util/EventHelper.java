package com.galdalor.model.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.PubSubUtils;

/**
 * Utility class to publish (fire) an event that does not require any processing.
 * Event names such as {@code bb.event.back} or {@code bb.event.dashboard} are suitable for this.
 * <p>
 * Example: <code>EventHelper.publish("bb.event.back")</code>
 */

public final class EventHelper {
    /**
     * The constructor is private because the class only has static methods.
     */
    private EventHelper() {
        // Suppress implicit default constructor
    }

    /**
     * Publishes a given event with the given payload.
     *
     * @param action  the event name
     * @param payload the event's payload object
     */
    public static void publish(String action, @Nullable Object payload) {
        // Delegates to the Backbase singleton. The payload may be null.
        Backbase.getInstance().publishEvent(action, payload);
    }

    /**
     * Publishes a given event by the NavigationEventManager.
     *
     * @param action  the event name
     * @param target  the target	screen that is intended to navigated to
     * @param payload the event's payload object
     */
    public static void publishNavigationEvent(String action, String target, @Nullable Object payload) {
        // The target is passed with the event so navigation can resolve which screen it applies
        // to.
        Backbase.getInstance().publishEvent(action, target, payload);
    }

    /**
     * Publishes a given event.
     *
     * @param action the event name
     */
    public static void publish(String action) {
        // Publishes the bare event name with a null payload.
        publish(action, null);
    }

    /**
     * Publishes a given event by the NavigationEventManager.
     *
     * @param action the event name
     * @param target the target	screen that is intended to navigated to
     */
    public static void publishNavigationEvent(String action, String target) {
        // Same as the three-argument form, with a null payload.
        publishNavigationEvent(action, target, null);
    }

    /**
     * Get event payload object from an extras bundle.
     *
     * @param bundle the event extras bundle
     * @return the payload JSON property or NULL if not present
     */
    @Nullable
    public static String getEventPayload(@Nullable Bundle bundle) {
        // A null bundle is allowed. Extraction is left to PubSubUtils.
        return PubSubUtils.getEventPayload(bundle);
    }

    /**
     * Get event data payload converted to an object from an extras bundle.
     *
     * @param intent      the event intent
     * @param payloadType the type of the payload object
     * @param <T>         the type of the payload object
     * @return the payload JSON property converted to an object or NULL if not present
     */
    @Nullable
    public static <T> T getEventPayload(Intent intent, Class<T> payloadType) {
        // PubSubUtils turns the JSON payload into payloadType, and null is returned when no
        // payload is present.
        return PubSubUtils.getEventPayload(intent, payloadType);
    }

    /**
     * Publish a bb.event.feature-unavailable event
     */
    public static void publishComingSoonEvent() {
        // Listeners match on this exact event name, so changing the string breaks them.
        publish("bb.event.feature-unavailable");
    }
}
