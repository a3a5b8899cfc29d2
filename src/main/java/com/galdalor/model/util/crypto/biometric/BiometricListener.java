package com.galdalor.model.util.crypto.biometric;

/**
 * Receives every outcome BiometricManager reports: each rejected attempt, plus the final error or
 * success.
 */
public interface BiometricListener
{
    /**
     * Triggered when a biometric action is finished
     *
     * @param isSuccessful - True if the action succeeded, False otherwise
     * @param message - the resulting data, or the error code on failure
     * @param isBiometricActivation - True for activation, False otherwise
     */
    void onBiometricFinish(final Boolean isSuccessful, final String message, final Boolean isBiometricActivation);
}
