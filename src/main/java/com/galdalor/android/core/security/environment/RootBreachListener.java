/*
 * Callback that RootVerificationGuard calls once for each native method it finds.
 */
package com.galdalor.android.core.security.environment;

public interface RootBreachListener {
    void onNativeMethodDetected();
}
