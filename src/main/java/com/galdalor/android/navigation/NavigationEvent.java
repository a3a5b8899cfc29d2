package com.galdalor.android.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Abstract class describing a navigation event that takes place as a result of an
 * interaction with the UI.<br/>
 * Concrete classes that extend this define how the relationship between the origin and the
 * target page is expressed, e.g. as a {@link NavType} ({@link DefaultNavigationEvent}) or as a
 * plain String ({@link FlowNavigationEvent}).
 */

@DoNotObfuscate
public abstract class NavigationEvent {

    /**
     * The page id being navigated to.
     */
    protected final @NonNull String targetPageId;
    /**
     * The page id representing the origin from which the navigation event took place.
     */
    protected final @NonNull String originPageId;
    /**
     * Some optional kind of payload.
     */
    protected @Nullable String payload;

    /**
     * Ids are stored as given, with no checks here; the resolver passes empty strings when no
     * model is available.
     */
    public NavigationEvent(final @NonNull String targetPageId, final @NonNull String originPageId) {
        this.targetPageId = targetPageId;
        this.originPageId = originPageId;
    }

    /**
     * @return The origin id from which this event was fired.
     */
    public @NonNull String getOriginId() {
        // Returns the same value as getOriginPageId; the two getters are interchangeable.
        return originPageId;
    }

    /**
     * @return The origin id from which this event was fired.
     */
    public @NonNull String getOriginPageId() {
        return originPageId;
    }

    /**
     * Used eg. to announce some shared data or object when initiating a navigation.
     *
     * @return Optional payload, null if no payload was sent.
     */
    public @Nullable String getPayload() {
        return payload;
    }

    /**
     * Sets a payload in the form of a string which can be read in {@link NavigationEvent#getPayload()}.
     *
     * @param payload A string to send through the event triggering the navigation.
     */
    @SuppressWarnings("SameParameterValue")
    public void setPayload(@Nullable final String payload) {
        // Payload is the only mutable field. The informer handler sets it after the event is built
        // and before it is dispatched, so receivers can read it.
        this.payload = payload;
    }

    /**
     * Provides the relationship between 2 nodes in a tree of pages.
     *
     * @return The relationship between nodes in a tree structure.
     */
    @NonNull
    abstract public NavType getRelationship();

    /**
     * Provides a String representation of the navigation type.
     *
     * @return The relationship between nodes in a tree structure.
     */
    @NonNull
    abstract public String getRelationshipAsString();

    /**
     * @return The target identifier.
     */
    @NonNull
    public String getTargetId() {
        // Returns the same value as getTargetPageId; the two getters are interchangeable.
        return targetPageId;
    }

    /**
     * @return The target identifier.
     */
    @NonNull
    public String getTargetPageId() {
        return targetPageId;
    }

}
