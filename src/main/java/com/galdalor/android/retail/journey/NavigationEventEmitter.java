/*
 * Lets NavigationEventListener instances subscribe to and unsubscribe from navigation events; both
 * methods require a non-null listener.
 */
package com.galdalor.android.retail.journey;

import com.galdalor.android.listeners.NavigationEventListener;

import org.jetbrains.annotations.NotNull;

public interface NavigationEventEmitter {

    void registerNavigationEventListener(@NotNull NavigationEventListener listener);

    void unregisterNavigationEventListener(@NotNull NavigationEventListener listener);
}
