/*
 * Tracks whether the app process is in the foreground by observing start and stop events from
 * ProcessLifecycleOwner. The latest state is exposed through isForeground.
 */
package com.galdalor.mobilenotifications.core.component.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.galdalor.mobilenotifications.core.component.AppLifecycleObserver

internal class AppLifecycleObserverImpl : AppLifecycleObserver {

    /**
     * Starts false, but addObserver replays lifecycle events up to the current state, so it
     * becomes true at once if the app is already started.
     */
    private var foreground = false

    init {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onForeground() {
                foreground = true
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onBackground() {
                foreground = false
            }
        })
    }

    override val isForeground: Boolean
        get() = foreground
}
