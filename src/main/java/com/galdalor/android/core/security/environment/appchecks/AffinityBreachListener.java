/*
 * Callback that InstalledAppGuard calls once for each native method it finds.
 */
package com.galdalor.android.core.security.environment.appchecks;

public interface AffinityBreachListener {
    void onNativeMethodDetected();
}
