package com.galdalor.android.core.pubsub;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.io.Serializable;

/**
 * The Event to be fired using {@link BBPubSub} to inform a listener or a
 * broadcast component for a particular event.
 * <p>
 * Do not use the Event for serialization purposes only as {@link Parcelable} is marked as transient.
 */
@DoNotObfuscate
public class PubSubEvent implements Serializable {

    /**
     * The origin for the event.
     */
    private String origin;

    /**
     * The event name.
     */
    private String eventName;

    /**
     * The serialized event data.
     */
    private String data;

    /**
     * The event android {@link Parcelable}.
     */
    private transient Parcelable parcelable;

    /**
     * Create pubsub event.
     *
     * @param origin    source of the event
     * @param eventName name of the event
     * @param data      serialized data of the event
     */
    public PubSubEvent(@NonNull String origin, @NonNull String eventName, @Nullable String data) {
        // The parcelable stays null with this constructor.
        this.origin = origin;
        this.eventName = eventName;
        this.data = data;
    }

    /**
     * Create pubsub event.
     *
     * @param origin    source of the event
     * @param eventName name of the event
     * @param data      serialized data of the event
     * @param parcelable event parcelable
     */
    public PubSubEvent(@NonNull String origin, @NonNull String eventName, @Nullable String data, @Nullable Parcelable parcelable) {
        this.origin = origin;
        this.eventName = eventName;
        this.data = data;
        // The parcelable is transient, so it is dropped by Java serialization and comes back null.
        this.parcelable = parcelable;
    }

    /**
     * Get event payload
     *
     * @return the serialized data on the event
     */
    @Nullable
    public String getData() {
        return data;
    }

    /**
     * Get the event name
     *
     * @return the name of the event
     */
    @NonNull
    public String getEventName() {
        return eventName;
    }

    /**
     * Get the event origin
     *
     * @return the origin from were the event was fired
     */
    @NonNull
    public String getOrigin() {
        return origin;
    }

    /**
     * Get pubsub event parcelable
     *
     * @return the parcelable on the event
     */
    @Nullable
    public Parcelable getParcelable() {
        return parcelable;
    }

    /**
     * Set the event data.
     *
     * @param data the data
     */
    public void setData(@Nullable String data) {
        this.data = data;
    }

    /**
     * Set the event name.
     *
     * @param eventName the event name
     */
    public void setEventName(@NonNull String eventName) {
        this.eventName = eventName;
    }

    /**
     * Set the origin
     *
     * @param origin the origin
     */
    public void setOrigin(@NonNull String origin) {
        // The replay path overwrites this to mark re-sent events.
        this.origin = origin;
    }

    /**
     * Set pubsub event parcelable
     *
     * @param parcelable pubsub event parcelable
     */
    public void setParcelable(@Nullable Parcelable parcelable) {
        this.parcelable = parcelable;
    }
}
