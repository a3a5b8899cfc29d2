/*
 * Callback fired once per native method found by EnvironmentVerificationWrapper's scans.
 */
package com.galdalor.android.core.security.environment;

public interface EnvironmentCheckListener {
    void onNativeMethodDetected();
}
