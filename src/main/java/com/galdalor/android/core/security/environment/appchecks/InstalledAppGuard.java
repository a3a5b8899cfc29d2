/*
 * Subclass of DebuggableAppFinder that scans its own and its superclass's declared methods for the
 * native modifier and calls the listener once for each hit. It does this at construction and
 * before each search, and search results pass through unchanged.
 */
package com.galdalor.android.core.security.environment.appchecks;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class InstalledAppGuard extends DebuggableAppFinder {

    private AffinityBreachListener listener;

    public InstalledAppGuard(AffinityBreachListener listener) {
        // The listener is assigned before the constructor scan, which may call it.
        this.listener = listener;

        this.checkMethods();
    }

    @Override
    public final ApplicationInfo findSuspiciousApp(Context context) {
        this.checkMethods();
        return super.findSuspiciousApp(context);
    }

    @Override
    public final Object check(Context context) {
        // Goes through the overriding findSuspiciousApp, so check also triggers the scan.
        return findSuspiciousApp(context);
    }

    // Notifies the listener for every native method declared by this class or its superclass.
    private void checkMethods() {
        Method[] guardMethods = InstalledAppGuard.class.getDeclaredMethods();
        for (Method method : guardMethods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
        Method[] methods = DebuggableAppFinder.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
    }
}
