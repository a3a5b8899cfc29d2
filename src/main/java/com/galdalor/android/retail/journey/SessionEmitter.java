/*
 * Lets SessionListener instances subscribe to and unsubscribe from session events; both methods
 * require a non-null listener.
 */
package com.galdalor.android.retail.journey;

import com.galdalor.android.listeners.SessionListener;

import org.jetbrains.annotations.NotNull;

public interface SessionEmitter {

    void registerSessionListener(@NotNull SessionListener listener);

    void unregisterSessionListener(@NotNull SessionListener listener);
}
