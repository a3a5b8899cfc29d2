package com.galdalor.model.util;

import android.content.BroadcastReceiver;

import androidx.lifecycle.Lifecycle;

/**
 * class Handles registering and unregistering of the {@link androidx.lifecycle.LifecycleObserver}
 * at {@link Lifecycle.Event#ON_RESUME} and {@link Lifecycle.Event#ON_PAUSE}.
 */
class PauseResumeEventObserver extends EventObserver {

    /**
     * Receiver to be called by the SDK.
     */
    private BroadcastReceiver receiver;

    /**
     * Constructor.
     *
     * @param eventName event name
     * @param receiver  event receiver
     */
    public PauseResumeEventObserver(final String eventName, final BroadcastReceiver receiver) {
        super(eventName);
        this.receiver = receiver;
    }


    /**
     * The receiver gets events only while the owner is resumed; anything published while paused is
     * not delivered here.
     */
    @Override
    public BroadcastReceiver getEventReceiver() {
        return receiver;
    }

    @Override
    public Lifecycle.Event getRegisterEvent() {
        return Lifecycle.Event.ON_RESUME;
    }

    @Override
    public Lifecycle.Event getUnregisterEvent() {
        return Lifecycle.Event.ON_PAUSE;
    }
}
