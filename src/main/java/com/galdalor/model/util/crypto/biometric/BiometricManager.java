/*
 * Runs a strong-biometric prompt and, on success, passes its authenticated cipher over one stored
 * value, reporting each outcome to a BiometricListener. The constructor fixes the prompt texts,
 * the value and the mode, and getPromptInfo supplies the prompt settings. The success path needs a
 * CryptoObject whose cipher is already initialised for the matching direction. In activation mode
 * the value is plaintext and the listener receives Base64 of the ciphertext followed by 16 IV
 * bytes. Otherwise the value is that Base64 form and the listener receives the decrypted text. A
 * padding or block-size failure while decrypting calls removeBiometric on the ETSoftTokenWrapper
 * and publishes a login-button state event instead of notifying the listener.
 */
package com.galdalor.model.util.crypto.biometric;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Main class that initialises and controls the Biometric prompt
 */
public final class BiometricManager extends BiometricPrompt.AuthenticationCallback {
    private static final String TAG = BiometricManager.class.getSimpleName();
    /**
     * Bytes stored after the ciphertext to hold the IV; encrypt copies exactly this many from
     * cipher.getIV(), and decrypt drops exactly this many from the end.
     */
    private static final int IV_LENGTH = 16;
    private Context context;
    private BiometricListener listener;
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Plaintext to encrypt when isBiometricActivation is true, otherwise the Base64 string
     * produced earlier by encrypt.
     */
    private String value;
    /**
     * Selects encrypt or decrypt in onAuthenticationSucceeded and is passed back unchanged in
     * every listener call.
     */
    private boolean isBiometricActivation;

    public BiometricManager(final Context context,
                            final String title,
                            final String subtitle,
                            final String value,
                            final String description,
                            final String negativeButtonText,
                            final boolean isBiometricActivation,
                            final BiometricListener listener) {
        this.context = context;
        this.listener = listener;
        this.value = value;
        this.isBiometricActivation = isBiometricActivation;
        // A strong-biometric-only prompt must have a negative button, so null or empty text gets
        // the system's Cancel label.
        if (TextUtils.isEmpty(negativeButtonText)) {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setDescription(description)
                    .setAllowedAuthenticators(BIOMETRIC_STRONG)
                    .setNegativeButtonText(context.getString(android.R.string.cancel))
                    .build();
        } else {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setDescription(description)
                    .setAllowedAuthenticators(BIOMETRIC_STRONG)
                    .setNegativeButtonText(negativeButtonText)
                    .build();
        }
    }

    /**
     * Function to decrypt data
     *
     * @param cipher - the initialised cipher
     * @param data   - the encrypted message
     * @throws BadPaddingException , IllegalBlockSizeException
     */
    public String decrypt(Cipher cipher, String data) throws BadPaddingException, IllegalBlockSizeException {
        // Malformed Base64 throws IllegalArgumentException here, which decryptMessage reports as a
        // plain failure rather than as a biometric change.
        final byte[] encryptedData = Base64.decode(data, Base64.DEFAULT);
        // Drops the trailing IV without reading it, so the cipher must already hold those bytes;
        // e.g. 48 decoded bytes send bytes 0 to 31 to doFinal, and fewer than 16 bytes make
        // copyOfRange throw.
        final byte[] encodedBytes = Arrays.copyOfRange(encryptedData, 0, encryptedData.length - IV_LENGTH);
        return new String(cipher.doFinal(encodedBytes), StandardCharsets.UTF_8);
    }

    /**
     * Function to encrypt data
     *
     * @param cipher - the initialised cipher
     * @param data   - the input data
     * @throws BadPaddingException , IllegalBlockSizeException
     */
    public String encrypt(Cipher cipher, byte[] data) throws BadPaddingException, IllegalBlockSizeException {
        final byte[] encryptedBytes = cipher.doFinal(data);
        // Layout is ciphertext then IV: e.g. 32 cipher bytes give a 48-byte array with the IV in
        // bytes 32 to 47, which is the order decrypt expects.
        final byte[] encodedBytes = new byte[encryptedBytes.length + IV_LENGTH];
        System.arraycopy(encryptedBytes, 0, encodedBytes, 0, encryptedBytes.length);
        System.arraycopy(cipher.getIV(), 0, encodedBytes, encryptedBytes.length, IV_LENGTH);
        return Base64.encodeToString(encodedBytes, Base64.DEFAULT);
    }

    public BiometricPrompt.PromptInfo getPromptInfo() {
        return promptInfo;
    }


    /**
     * Reports the error as a failure whose message is the error code in decimal, e.g. code 5
     * becomes "5".
     */
    @Override
    public void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        if (listener != null) {
            listener.onBiometricFinish(false, String.valueOf(errorCode), isBiometricActivation);
        }
    }

    /**
     * Called when a biometric is read but not recognised; the prompt can stay open, so the
     * listener may get several false results with an empty message.
     */
    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (listener != null) {
            listener.onBiometricFinish(false, "", isBiometricActivation);
        }
    }

    /**
     * Without a CryptoObject or cipher, nothing reaches the listener at all.
     */
    @Override
    public void onAuthenticationSucceeded(@NonNull final BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        try {
            if (result.getCryptoObject() != null && result.getCryptoObject().getCipher() != null) {
                Cipher cipher = result.getCryptoObject().getCipher();
                if (isBiometricActivation) {
                    encryptMessage(cipher, value);
                } else {
                    decryptMessage(cipher, value);
                }
            }
        } catch (Exception e) {
            // Matches the exact message thrown by decryptMessage; changing either string stops
            // this branch from running.
            if (e.getMessage().equals("System biometrics has changed")) {
                ETSoftTokenWrapper.getInstance(context).removeBiometric();
                EventHelper.publish("bb.action.update.button.login.state");
            } else
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in onAuthenticationSucceeded");
            // Sits outside the unbraced else, so it logs for both branches.
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Lets only padding and block-size failures escape, rewrapped with the message that
     * onAuthenticationSucceeded checks; any other exception reaches the listener as false with an
     * empty message.
     */
    private void decryptMessage(Cipher cipher, String data) throws Exception {
        try {
            final String result = decrypt(cipher, data);
            if (listener != null) {
                listener.onBiometricFinish(true, result, isBiometricActivation);
            }
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            BBLogger.error(TAG, e);
            throw new Exception("System biometrics has changed");
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in decryptMessage");
            BBLogger.error(TAG, e);
            if (listener != null) {
                listener.onBiometricFinish(false, "", isBiometricActivation);
            }
        }
    }

    /**
     * Encodes the value with the platform default charset and catches every exception, so its
     * failures never reach the removal branch in onAuthenticationSucceeded.
     */
    private void encryptMessage(Cipher cipher, String data) {
        try {
            final String result = encrypt(cipher, data.getBytes());
            if (listener != null) {
                listener.onBiometricFinish(true, result, isBiometricActivation);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in encryptMessage");
            BBLogger.error(TAG, e);
            if (listener != null) {
                listener.onBiometricFinish(false, "", isBiometricActivation);
            }
        }
    }
}
