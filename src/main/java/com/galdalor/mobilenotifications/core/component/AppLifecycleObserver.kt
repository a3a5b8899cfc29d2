package com.galdalor.mobilenotifications.core.component

/**
 * Tells whether the app is in the foreground (a push then shows in-app instead of in the system tray).
 */
interface AppLifecycleObserver {
    val isForeground: Boolean
}
