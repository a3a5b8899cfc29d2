package com.galdalor.android.modules;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.listeners.PubSubListener;

/**
 * Module for publishing and subscribing events.
 *
 */
public interface PubSubModule extends EventPublisher {
    /**
     * Register a BroadcastReceiver for receiving the published events with the given action.
     *
     * @param eventAction the name of the action that the receiver will be intended for.
     * @param receiver    the class receiver that needs to be registered.
     */
    void registerObserver(@NonNull String eventAction, @NonNull BroadcastReceiver receiver);

    /**
     * Register a BroadcastReceiver for receiving the events with the given action published in the given channel.
     *
     * @param channel  the channel in which the event is published.
     * @param event    the name of the event action.
     * @param receiver the class receiver that needs to be registered.
     */
    void registerObserverInChannel(@NonNull String channel, @NonNull String event, @NonNull BroadcastReceiver receiver);

    /**
     * Method for unregister a BroadcastReceiver from receiving broadcast events.
     *
     * @param receiver the class receiver that needs to be unregistered.
     */
    void unregisterObserver(@NonNull BroadcastReceiver receiver);

    /**
     * Registering of a listener for handling the published events.
     *
     * @param listener the listener for the published events.
     */
    void registerPubSubListener(@NonNull PubSubListener listener);

    /**
     * Method for unregistering a listener from handling events.
     */
    void unregisterPubSubListener();

    /**
     * Publishes an event with the given action and data.
     *
     * @param event the name of the event action.
     * @param data  additional data sent within the action event.
     */
    void publishEvent(@NonNull String event, @Nullable Object data);

    /**
     * Publishes an event with the given action, key and data.
     *
     * @param event the name of the event action.
     * @param key   a key for the action.
     * @param data  additional data sent within the action event.
     */
    void publishEvent(@NonNull String event, @NonNull String key, @Nullable Object data);

    /**
     * Publishes an event with the given action and data in the given channel.
     *
     * @param channel the channel in which the event is published.
     * @param event   the name of the event action.
     * @param data    the additional data sent within the action event.
     */
    void publishEventInChannel(@NonNull String channel, @NonNull String event, @Nullable Object data);

    /**
     * Publishes an event with the given action, key and data in the given channel.
     *
     * @param channel the channel in which the event is published.
     * @param event   the name of the event action.
     * @param key     a key for the action.
     * @param data    the additional data sent within the action event.
     */
    void publishEventInChannel(@NonNull String channel, @NonNull String event, @NonNull String key, @Nullable Object data);

}
