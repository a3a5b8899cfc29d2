package com.galdalor.model.util.crypto.biometric;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;

public final class BiometricUtil {

    private BiometricUtil() {
    }

    /**
     * This function initialises a user-authenticated key generator on the keystore in order to check if there are enrolled fingers on the device
     * This method only works on API 23 or higher
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasEnrolledFingerprints() {
        KeyStore keystore;
        try {
            // Any failure to get the keystore is reported as false.
            keystore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception exception) {
            return false;
        }
        try {
            final KeyGenerator keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            if (keyGenerator == null || keystore == null) {
                return false;
            }
            // The Android keystore must be loaded before use; it takes no stream or password.
            keystore.load(null);
            // Only initialises the generator and never calls generateKey, so nothing is stored
            // under the alias. An auth-bound spec that the device cannot satisfy is rejected here,
            // and that exception maps to false.
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            "dummy_key",
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT
                    )
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
            );
            // Reached only when init accepted the user-authentication-required spec.
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException exception) {
            return false;
        } catch (InvalidAlgorithmParameterException | CertificateException | IOException exception) {
            return false;
        }
    }

    /**
     * Function that checks if the current Android device can authenticate with strong biometrics
     * This function is to be used only for API 23 or higher
     *
     * @param context - the current context
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isBiometricAvailable(Context context) {
        // Only BIOMETRIC_STRONG counts, matching the prompt's allowed authenticators. Weak
        // biometrics, no enrolment or no hardware all give false.
        final androidx.biometric.BiometricManager biometricManager = androidx.biometric.BiometricManager.from(context);
        return biometricManager.canAuthenticate(BIOMETRIC_STRONG) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Returns true if the biometric hardware is unavailable
     *
     * @param context - the current context
     */
    public static boolean isBiometricNoHW(final Context context) {
        // Uses the no-argument canAuthenticate, unlike isBiometricAvailable. Only
        // BIOMETRIC_ERROR_HW_UNAVAILABLE gives true; every other result, including other error
        // codes, gives false.
        final androidx.biometric.BiometricManager biometricManager = androidx.biometric.BiometricManager.from(context);
        return biometricManager.canAuthenticate() == androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }
}
