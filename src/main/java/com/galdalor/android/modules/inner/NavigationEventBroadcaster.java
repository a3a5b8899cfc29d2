/*
 * Fans navigation events out to a set of listeners. The constructor builds a
 * NavigationFlowInformerHandler that is given this broadcaster and registers it with
 * LocalBroadcastManager for the BB_NAVIGATION action. Listeners are held in a set that is created
 * on first add and dropped by clearListeners.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.listeners.NavigationEventListener;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.android.navigation.inner.NavigationFlowInformerHandler;
import com.galdalor.android.navigation.inner.NavigationFlowResolver;

import java.util.HashSet;
import java.util.Set;

public final class NavigationEventBroadcaster {

    private final NavigationFlowInformerHandler navigationFlowInformerHandler;

    /**
     * Null until the first addListener and again after clearListeners; every method checks for
     * null before use.
     */
    private Set<NavigationEventListener> listeners;

    public final void clearListeners() {
        listeners = null;
    }

    /**
     * The HashSet ignores a listener that is already present by equals, so adding the same
     * listener twice still gives one notification per event.
     */
    public final void addListener(@NonNull NavigationEventListener listener) {
        if (listeners == null) {
            listeners = new HashSet<>();
            listeners.add(listener);
        } else {
            listeners.add(listener);
        }
    }

    /**
     * Delivery order follows HashSet iteration and is not the order listeners were added.
     */
    public final void dispatchEvent(@NonNull NavigationEvent navigationEvent) {
        if (listeners != null && !listeners.isEmpty()) {
            for (NavigationEventListener listener : listeners) {
                listener.onNavigationEvent(navigationEvent);
            }
        }
    }

    public NavigationEventBroadcaster(@NonNull Context context,
                                      @NonNull BBModelModule modelModule,
                                      @NonNull FlowMappingModule pathMappingModule) {
        navigationFlowInformerHandler = new NavigationFlowInformerHandler(this, new NavigationFlowResolver(), modelModule, pathMappingModule);
        // The receiver is registered on the local broadcast manager, so it only gets BB_NAVIGATION
        // intents sent within this app.
        LocalBroadcastManager.getInstance(context).registerReceiver(navigationFlowInformerHandler, new IntentFilter("BB_NAVIGATION"));
    }

    public final void removeListener(@NonNull NavigationEventListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
