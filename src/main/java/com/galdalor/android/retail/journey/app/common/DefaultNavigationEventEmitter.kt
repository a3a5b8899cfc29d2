/*
 * Implements NavigationEventEmitter by passing each register and unregister call unchanged to the
 * wrapped Backbase instance; it keeps no listener state of its own, so registrations live in that
 * instance.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.Backbase
import com.galdalor.android.listeners.NavigationEventListener
import com.galdalor.android.retail.journey.NavigationEventEmitter

class DefaultNavigationEventEmitter(
    private val backbase: Backbase,
) : NavigationEventEmitter {

    override fun registerNavigationEventListener(listener: NavigationEventListener) {
        backbase.registerNavigationEventListener(listener)
    }

    override fun unregisterNavigationEventListener(listener: NavigationEventListener) {
        backbase.unregisterNavigationEventListener(listener)
    }
}
