/*
 * Pairs a broadcast receiver and its key with a usage count that starts at 1; increment and
 * decrement are synchronized on the instance so that concurrent changes are not lost.
 */
package com.galdalor.android.rendering.inner;

import android.content.BroadcastReceiver;

public final class ReceiverRegistration {

    private String key;
    private int count;
    private BroadcastReceiver receiver;

    public ReceiverRegistration(String requestedKey, BroadcastReceiver newReceiver) {
        key = requestedKey;
        count = 1;
        receiver = newReceiver;
    }

    public final int getCount() {
        return count;
    }

    public final BroadcastReceiver getReceiver() {
        return receiver;
    }

    public final synchronized void increment() {
        count += 1;
    }

    public final synchronized void decrement() {
        count -= 1;
    }
}
