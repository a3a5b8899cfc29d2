package com.galdalor.android.plugins.storage.biometric;

/**
 * The callback class for handling Biometric login
 *
 */
public interface BiometricCallback {

    /**
     * Only the kind of outcome is reported; no error codes or messages are passed on.
     */
    void onSucceeded();

    void onFailed();

    void onError();

    void onHelp();
}
