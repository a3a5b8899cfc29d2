/*
 * Query-only contract reporting through isForeground whether the app is in the foreground.
 */
package com.galdalor.mobilenotifications.core.component;

public interface AppLifecycleObserver {

    boolean isForeground();
}
