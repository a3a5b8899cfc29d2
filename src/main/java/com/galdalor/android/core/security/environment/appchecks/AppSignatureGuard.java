/*
 * Subclass of AppSignatureChecker that reflects over its own and its superclass's declared methods
 * and calls the listener once for each native one. It does this at construction and before each
 * signature check, and the check result passes through unchanged.
 */
package com.galdalor.android.core.security.environment.appchecks;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AppSignatureGuard extends AppSignatureChecker {
    private SignatureBreachListener listener;

    public AppSignatureGuard(SignatureBreachListener listener) {
        // The listener is set before the constructor scan, which may call it.
        this.listener = listener;

        this.checkMethods();
    }

    @Override
    public final Boolean isAllowedSignature(Context context) {
        this.checkMethods();
        return super.isAllowedSignature(context);
    }

    @Override
    public final Object check(Context context) {
        // Routed through the overriding isAllowedSignature, so the method scan also runs before
        // check.
        return isAllowedSignature(context);
    }

    // Notifies the listener for every native method declared by this class or its superclass.
    private void checkMethods() {
        Method[] guardMethods = AppSignatureGuard.class.getDeclaredMethods();
        for (Method method : guardMethods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
        Method[] methods = AppSignatureChecker.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
    }
}
