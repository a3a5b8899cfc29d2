/*
 * Called by IntegrityVerifier once for each native method it finds.
 */
package com.galdalor.android.core.security;

public interface IntegrityCallback {
    void onIntegrityFailure();
}
