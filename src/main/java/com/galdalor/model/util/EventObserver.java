/*
 * Base lifecycle observer that ties an event receiver's registration with Backbase to a pair of
 * lifecycle events chosen by the subclass. Each DefaultLifecycleObserver callback is turned into
 * its Lifecycle.Event and handed to onEvent. onEvent registers the receiver under eventName when
 * the event matches getRegisterEvent, and unregisters it when the event matches
 * getUnregisterEvent.
 */
package com.galdalor.model.util;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.Backbase;

abstract class EventObserver implements DefaultLifecycleObserver {

    private final String eventName;

    public EventObserver(String eventName) {
        this.eventName = eventName;
    }

    public abstract Lifecycle.Event getRegisterEvent();

    public abstract Lifecycle.Event getUnregisterEvent();

    public abstract BroadcastReceiver getEventReceiver();

    private void onEvent(Lifecycle.Event event) {
        if (event.equals(getRegisterEvent())) {
            onRegisterEvent();
        }
        // Checked independently of the register branch, so a subclass returning the same event for
        // both would register and then unregister within one callback.
        if (event.equals(getUnregisterEvent())) {
            onUnregisterEvent();
        }
    }

    private void onRegisterEvent() {
        Backbase.getInstance().registerObserver(eventName, getEventReceiver());
    }

    private void onUnregisterEvent() {
        // Unregistration passes only the receiver, not eventName, so it relies on getEventReceiver
        // returning the receiver that was registered.
        Backbase.getInstance().unregisterObserver(getEventReceiver());
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner observer) {
        onEvent(Lifecycle.Event.ON_STOP);
    }
}
