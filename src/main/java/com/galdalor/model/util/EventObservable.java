package com.galdalor.model.util;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.listeners.NavigationEventListener;

/**
 * Ties event receivers and navigation listeners to a LifecycleOwner, so registration follows that
 * owner's lifecycle.
 */
public final class EventObservable {

    @Nullable
    private String eventName;

    /**
     * An instance built without an event name can only use the NavigationEventListener overload;
     * the receiver overloads throw.
     */
    public EventObservable() {
    }

    /**
     * This is the only place eventName gets set.
     */
    public EventObservable(@NonNull String eventName) {
        this.eventName = eventName;
    }

    /**
     * Register given receiver for the given eventName of this EventObservable.
     * Register and Unregister events are automatically managed by observing lifecycle events.
     * receiver will be registered automatically when observer changes lifecycle's state to CREATED or upper: onResume() or onStart().
     * receiver will be unregistered automatically when observer changes lifecycle's state to DESTROYED.
     *
     * @param observer Observer to register which will be called on onStart/onResume and which unregister will be called onPause/onDestroy.
     * @param receiver Receiver which will be called when payload is broadcast for the given eventName
     */
    public void observe(@NonNull LifecycleOwner observer, @NonNull BroadcastReceiver receiver) {
        // The name check comes first, so a missing name throws even when the owner is already
        // destroyed.
        if (eventName == null)
            throw new NotInitializedException(EventObservable.class.getCanonicalName() + " not initialized.");

        // A destroyed owner gets no observer, so its receiver is never registered. Each call adds
        // a separate observer.
        if (!Lifecycle.State.DESTROYED.equals(observer.getLifecycle().getCurrentState())) {
            // A newly added observer is brought up to the owner's current state, so registration
            // still happens if the owner has already started.
            observer.getLifecycle().addObserver(new PauseResumeEventObserver(eventName, receiver));
        }
    }

    /**
     * Register given receiver for the given eventName of this EventObservable.
     * Register and Unregister events are automatically managed by observing lifecycle events.
     * receiver will be registered automatically when observer changes lifecycle's state to CREATED or upper: onResume() or onStart().
     * receiver will be unregistered automatically before broadcast receiver is called with given payload for the registered event.
     *
     * @param observer Observer to register which will be called on onStart/onResume
     * @param receiver Receiver which will be called when payload is broadcast for the given eventName and which will be unregistered after that
     */
    public void observeOnce(@NonNull LifecycleOwner observer, @NonNull BroadcastReceiver receiver) {
        if (eventName == null)
            throw new NotInitializedException(EventObservable.class.getCanonicalName() + " not initialized.");

        if (!Lifecycle.State.DESTROYED.equals(observer.getLifecycle().getCurrentState())) {
            // Same guard as observe, but the one-shot observer unregisters the receiver around its
            // first delivery.
            observer.getLifecycle().addObserver(new OneShotEventObserver(eventName, receiver));
        }
    }

    /**
     * Register given listener to navigate only to activities taken from the given receiver.
     * Register and Unregister events are automatically managed by observing lifecycle events.
     * listener will be registered automatically when observer changes lifecycle's state to CREATED or upper: onResume() or onStart().
     * listener will be unregistered automatically when observer changes lifecycle's state to DESTROYED.
     *
     * @param observer Observer to register which will be called on onStart/onResume and which unregister will be called onPause/onDestroy.
     * @param listener {@link NavigationEventListener} which will be called to navigate the Activity that is taken from the Intent
     *                 from the given receiver
     */
    public void observe(@NonNull LifecycleOwner observer, @NonNull NavigationEventListener listener) {
        // No eventName check here, since the navigation observer does not use one.
        if (!Lifecycle.State.DESTROYED.equals(observer.getLifecycle().getCurrentState())) {
            observer.getLifecycle().addObserver(new NavigationEventObserver(listener));
        }
    }

    /**
     * It is unchecked, so callers of the observe methods do not have to declare it.
     */
    static class NotInitializedException extends RuntimeException {
        public NotInitializedException(String message) {
            super(message);
        }
    }
}
