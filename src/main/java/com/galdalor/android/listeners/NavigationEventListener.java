package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.navigation.NavigationEvent;

/**
 * The listener interface for receiving navigation events.
 */
@DoNotObfuscate
public interface NavigationEventListener {

    /**
     * Will be called when a navigation event is fired.
     *
     * @param event - the fired navigation event
     */
    void onNavigationEvent(@NonNull NavigationEvent event);
}
