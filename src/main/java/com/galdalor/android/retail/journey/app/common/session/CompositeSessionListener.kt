package com.galdalor.android.retail.journey.app.common.session

import com.galdalor.android.listeners.SessionListener
import com.galdalor.android.modules.SessionState
import com.galdalor.android.retail.journey.SessionEmitter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one session listener given to the auth client: passes each session state change on to every
 * listener registered through [SessionEmitter], in the order they were registered.
 */
internal class CompositeSessionListener : SessionListener, SessionEmitter {

    private val listeners = CopyOnWriteArrayList<SessionListener>()

    override fun onSessionStateChange(state: SessionState) {
        listeners.forEach { it.onSessionStateChange(state) }
    }

    override fun registerSessionListener(listener: SessionListener) {
        listeners.addIfAbsent(listener)
    }

    override fun unregisterSessionListener(listener: SessionListener) {
        listeners.remove(listener)
    }
}
