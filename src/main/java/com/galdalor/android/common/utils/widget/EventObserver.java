/*
 * Immutable pairing of an event name with its BroadcastReceiver; BaseWidget registers observers by
 * name and unregisters them by receiver.
 */
package com.galdalor.android.common.utils.widget;

import android.content.BroadcastReceiver;

public final class EventObserver {

    private final String eventName;
    private final BroadcastReceiver receiver;

    public EventObserver(String eventName, BroadcastReceiver receiver) {
        this.eventName = eventName;
        this.receiver = receiver;
    }

    public String getEventName() {
        return eventName;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }

}
