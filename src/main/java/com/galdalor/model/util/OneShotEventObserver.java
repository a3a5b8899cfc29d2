package com.galdalor.model.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.galdalor.android.Backbase;

/**
 * class Handles registering and unregistering of the {@link androidx.lifecycle.LifecycleObserver}
 * at {@link Lifecycle.Event#ON_CREATE} and {@link Lifecycle.Event#ON_DESTROY}.
 * The receiver unregisters itself after the first received event.
 */
class OneShotEventObserver extends EventObserver {

    /**
     * Receiver to be called by the SDK.
     */
    private final OneShotBroadcastReceiver oneShotBroadcastReceiver;

    /**
     * Constructor.
     *
     * @param eventName event name
     * @param receiver  event receiver
     */
    public OneShotEventObserver(final String eventName, final BroadcastReceiver receiver) {
        super(eventName);

        // The wrapper is built once, so the instance registered through getEventReceiver is the
        // same one that later unregisters itself.
        oneShotBroadcastReceiver = new OneShotBroadcastReceiver(receiver);
    }


    @Override
    public BroadcastReceiver getEventReceiver() {
        return oneShotBroadcastReceiver;
    }

    @Override
    public Lifecycle.Event getRegisterEvent() {
        // Stays registered from ON_CREATE until the first event or ON_DESTROY, whichever comes
        // first.
        return Lifecycle.Event.ON_CREATE;
    }

    @Override
    public Lifecycle.Event getUnregisterEvent() {
        return Lifecycle.Event.ON_DESTROY;
    }

    /**
     * This is a one shot broadcast receiver. It unregisters itself on function call.
     */
    public final class OneShotBroadcastReceiver extends BroadcastReceiver {

        /**
         * actual {@link BroadcastReceiver} to be called
         */
        private final BroadcastReceiver receiver;

        /**
         * Constructor
         *
         * @param receiver event receiver
         */
        public OneShotBroadcastReceiver(final BroadcastReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before delegating, so the wrapper receives nothing further even if the
            // delegate throws or triggers the same event again.
            Backbase.getInstance().unregisterObserver(OneShotEventObserver.this.oneShotBroadcastReceiver);
            receiver.onReceive(context, intent);
        }
    }
}
