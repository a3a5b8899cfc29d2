package com.galdalor.android.plugins.storage.biometric;

/**
 * The interface for handling Biometric login
 */
public interface Authenticator  {

    /**
     * Returns at once; the outcome arrives later through callback.
     */
    void authenticate(final BiometricCallback callback);
}
