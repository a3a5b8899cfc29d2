package com.galdalor.model.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.Backbase;
import com.galdalor.android.listeners.NavigationEventListener;

/**
 * Keeps a {@link NavigationEventListener} registered with the SDK while its owner is resumed, so
 * only the activity in front acts on navigation events.
 */
class NavigationEventObserver implements DefaultLifecycleObserver {

    @NonNull
    private final NavigationEventListener listener;

    NavigationEventObserver(@NonNull NavigationEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Backbase.getInstance().registerNavigationEventListener(listener);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Backbase.getInstance().unregisterNavigationEventListener(listener);
    }
}
