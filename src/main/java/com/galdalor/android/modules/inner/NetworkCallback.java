package com.galdalor.android.modules.inner;

/**
 * Receives one call per native method found, on every scanned call.
 */
public interface NetworkCallback {

    // Called when a native method is found on the module's classes.
    void onNativeMethodDetected();
}
