/*
 * Callback that AppSignatureGuard calls once for each native method it finds.
 */
package com.galdalor.android.core.security.environment.appchecks;

public interface SignatureBreachListener {
    void onNativeMethodDetected();
}
