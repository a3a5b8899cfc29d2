package com.galdalor.model.util.crypto;

import static java.lang.String.format;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The goal of this CipherObject class is to provide the initialized cipher used for encrypting or decrypting data.
 * However, in case some biometric changes are detected, the old keystore is removed.
 */
public final class CipherObject {

    private static final String TAG = CipherObject.class.getSimpleName();
    private static final String CIPHER_STRING_FORMAT = "%s/%s/%s";
    private static final int IV_LENGTH = 16;

    /**
     * Default constructor.
     */
    private CipherObject() {
    }

    /**
     * Get the instance of the {@link Cipher } class.
     *
     * @return the {@link Cipher} for AES/CBC/PKCS7Padding.
     * @throws NoSuchPaddingException   if the padding specified is not available.
     * @throws NoSuchAlgorithmException if the algorithm specified is not available.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static Cipher getCipher() throws NoSuchPaddingException,
            NoSuchAlgorithmException {
        return Cipher.getInstance(
                format(CIPHER_STRING_FORMAT, KeyProperties.KEY_ALGORITHM_AES,
                        KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7));
    }

    /**
     * Get the instance of the {@link Cipher } class. This method delegates to {@link
     * #getCipherEncrypt()} in case the boolean parameter {@code isEncryptMode} is true. Otherwise,
     * {@link #getCipherDecrypt(String)} is called.
     *
     * @param deviceInfo    device unique identifier info required for decryption
     * @param isEncryptMode boolean value: true in case encrypt mode is desired, false otherwise
     * @return the initialized {@link Cipher}, or {@code null} in case of failure.
     * @throws Exception whether getting the cipher object fails
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Cipher getCipher(String deviceInfo, boolean isEncryptMode) throws Exception {
        return isEncryptMode ? getCipherEncrypt() : getCipherDecrypt(deviceInfo);
    }

    /**
     * Obtain the cipher initialize in decryption mode.
     *
     * @param deviceInfo device unique identifier info required for decryption
     * @return the {@link Cipher} object
     * @throws Exception in case getting the cipher fails
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Cipher getCipherDecrypt(String deviceInfo) throws Exception {
        Cipher cipher = null;
        try {
            cipher = getCipher();
            final SecretKey key = KeyStoreStorageBiometric.getSecretKey();
            final IvParameterSpec ivParameterSpec = getIvParameterSpec(deviceInfo);
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        } catch (KeyPermanentlyInvalidatedException e) {
            BBLogger.error(TAG, e);
            try {
                // biometrics has changed: let's delete the keyStore for this user
                KeyStoreStorageBiometric.deleteKeyStore();
                throw new Exception("System biometrics has changed");
            } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e1) {
                FirebaseCrashlyticsUtil.logNonFatalReport(e1, "Exception in getCipherDecrypt - 1st catch block");
                BBLogger.error(TAG, e1);
                cipher = null;
            } catch (Exception e1) {
                final String exceptionMessage = e1.getMessage();
                if (exceptionMessage == null || !exceptionMessage.contains("System biometrics has changed")) {
                    FirebaseCrashlyticsUtil.logNonFatalReport(e1, "Exception in getCipherDecrypt - 2nd catch block");
                }
                BBLogger.error(TAG, e1);
                KeyStoreStorageBiometric.deleteKeyStore();
                throw new Exception("System biometrics has changed");
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException
                | NoSuchPaddingException e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getCipherDecrypt - 3rd catch block");
            BBLogger.error(TAG, e);
            cipher = null;
        }
        return cipher;
    }

    /**
     * Obtain the cipher initialize in encryption mode. In case {@link KeyPermanentlyInvalidatedException}
     * exception is detected at first instance, another attempt is made.
     *
     * @return the {@link Cipher} object
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Cipher getCipherEncrypt() {
        Cipher cipher = null;
        try {
            cipher = getCipher();
            final SecretKey key = KeyStoreStorageBiometric.getSecretKey();
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            BBLogger.error(TAG, e);
            try {
                KeyStoreStorageBiometric.deleteKeyStore();
                final SecretKey key = KeyStoreStorageBiometric.getSecretKey();
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (InvalidKeyException | KeyStoreException | CertificateException | NoSuchAlgorithmException
                    | IOException exception) {
                FirebaseCrashlyticsUtil.logNonFatalReport(exception, "Exception in getCipherEncrypt - 1st catch block");
                BBLogger.error(TAG, exception);
                cipher = null;
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getCipherEncrypt - 2nd catch block");
            BBLogger.error(TAG, e);
            cipher = null;
        }

        return cipher;
    }

    /**
     * Generate IV parameter spec from the IV at the end of the encoded message.
     *
     * @param deviceInfo the Base64 encoded message ending with the IV
     * @return the IvParameterSpec object
     */
    private static IvParameterSpec getIvParameterSpec(String deviceInfo) {
        final byte[] ivBytes = getMessageVI(deviceInfo);
        return new IvParameterSpec(ivBytes);
    }

    /**
     * Get the initialization vector from the encrypted message.
     *
     * @param encodedMessage the Base64 encoded message ending with the initialization vector
     * @return the initialization vector
     */
    private static byte[] getMessageVI(String encodedMessage) {
        final byte[] encryptedBytesWithVI = Base64.decode(encodedMessage, Base64.DEFAULT);
        final byte[] iv = Arrays.copyOfRange(encryptedBytesWithVI, encryptedBytesWithVI.length - IV_LENGTH,
                encryptedBytesWithVI.length);
        return iv;
    }
}
