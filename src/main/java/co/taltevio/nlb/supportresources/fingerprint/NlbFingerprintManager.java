/*
 * Guards a PIN with an AES key in the Android key store that can only be used after fingerprint
 * authentication. Setup is lazy: init creates the key store, key generator and cipher, and the
 * public operations call tryInit first. To read the PIN, a caller runs initDecryption, which loads
 * the key and primes the cipher with the stored IV. It then runs authenticate, which wraps that
 * same cipher, and calls getPin once onSuccess arrives. delete clears the stored values and the
 * key entry.
 */
package co.taltevio.nlb.supportresources.fingerprint;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.galdalor.model.util.FirebaseCrashlyticsUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import static android.security.keystore.KeyProperties.BLOCK_MODE_CBC;
import static android.security.keystore.KeyProperties.ENCRYPTION_PADDING_PKCS7;
import static android.security.keystore.KeyProperties.KEY_ALGORITHM_AES;
import static android.security.keystore.KeyProperties.PURPOSE_DECRYPT;
import static android.security.keystore.KeyProperties.PURPOSE_ENCRYPT;
import static java.lang.String.format;

public final class NlbFingerprintManager implements FingerprintManager {
    private static final String ANDROID_KEY_STORE_TYPE        = "AndroidKeyStore";
    /**
     * Error code from the fingerprint framework that is reported to the callback as onCancel
     * rather than onError.
     */
    private static final int    AUTHORIZATION_CANCELED        = 5;
    private static final String CIPHER_TRANSFORMATION         = "%s/%s/%s";

    private static final String KEY_NAME_FORMAT               = "co.taltevio.nlb.FINGERPRINT";

    /**
     * Shared by decryption setup, authentication and getPin, so getPin decrypts with the very
     * cipher the fingerprint unlocked.
     */
    private Cipher cipher;
    private KeyGenerator keyGenerator;
    private KeyStore keyStore;
    private FingerprintManagerCompat manager;
    private FingerprintManagerStorage storage;

    public NlbFingerprintManager(final Context context, final FingerprintManagerStorage storage) {
        this.manager = FingerprintManagerCompat.from(context);
        this.storage = storage;
    }

    /**
     * Wraps the current cipher in a CryptoObject so the framework unlocks the key for it on
     * success, and maps each framework event to one method of the app callback.
     */
    private void authenticateInternal(final AuthenticationCallback callback, final CancellationSignal signal) {
        final FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);

        manager.authenticate(cryptoObject, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(final int errMsgId, final CharSequence errString) {
                errString.toString();
                if (errMsgId == AUTHORIZATION_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailure();
            }

            @Override
            public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString) {
                callback.onHelp();
            }

            @Override
            public void onAuthenticationSucceeded(final FingerprintManagerCompat.AuthenticationResult result) {
                callback.onSuccess();
            }

        }, null);
    }

    private synchronized SecretKey createSecretKey() throws CertificateException, NoSuchAlgorithmException, IOException,
        InvalidAlgorithmParameterException {
        final KeyGenParameterSpec keyParameters =
            new KeyGenParameterSpec.Builder(getSecretKeyName(), PURPOSE_ENCRYPT | PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE_CBC)
                .setEncryptionPaddings(ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build();

        // Load null value to the store.
        keyStore.load(null);

        keyGenerator.init(keyParameters);
        return keyGenerator.generateKey();
    }

    /**
     * One fixed alias, so creation, lookup and deletion all address the same key store entry.
     */
    private String getSecretKeyName() {
        return KEY_NAME_FORMAT;
    }

    private synchronized void initDecryptionInternal()
        throws CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableKeyException, KeyStoreException,
               InvalidAlgorithmParameterException, InvalidKeyException {
        // Load null value to the store.
        keyStore.load(null);

        // A missing alias yields null, which is turned into an exception, so initDecryption never
        // reports success without a key.
        final SecretKey secretKey = (SecretKey) keyStore.getKey(getSecretKeyName(), null);

        if (secretKey == null) {
            throw new InvalidAlgorithmParameterException("Secret key does not exist.");
        }

        // CBC decryption only recovers the data with the IV used when it was encrypted, so that IV
        // is read back from storage.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(storage.fetchInitVector()));
    }

    private synchronized void initEncryptionInternal()
        throws CertificateException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException,
               InvalidKeyException, InvalidParameterSpecException {
        // Load null value to the store.
        keyStore.load(null);

        final SecretKey secretKey = createSecretKey();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        storage.storeInitVector(cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV());
    }

    private boolean isInitialized() {
        return keyStore != null && keyGenerator != null && cipher != null;
    }

    private void setupCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Builds the transformation from the key store constants, e.g. "AES/CBC/PKCS7Padding",
        // matching the block mode and padding the key is generated with.
        this.cipher =
            Cipher.getInstance(format(Locale.GERMAN, CIPHER_TRANSFORMATION, KEY_ALGORITHM_AES, BLOCK_MODE_CBC,
                                      ENCRYPTION_PADDING_PKCS7));
    }

    private void setupKeyStore() throws NoSuchProviderException, NoSuchAlgorithmException, KeyStoreException {
        this.keyStore = KeyStore.getInstance(ANDROID_KEY_STORE_TYPE);
        this.keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM_AES, ANDROID_KEY_STORE_TYPE);
    }

    /**
     * Lets each public operation trigger setup on demand; safeInit swallows errors, so the result
     * is checked again rather than assumed.
     */
    private boolean tryInit() {
        if (!isInitialized()) {
            safeInit();
            return isInitialized();
        }

        return true;
    }

    @Override
    public synchronized void authenticate(final AuthenticationCallback callback, final CancellationSignal signal) {
        // When setup fails, the method returns without calling the framework, and no callback
        // method is ever invoked.
        if (tryInit()) {
            authenticateInternal(callback, signal);
        }
    }

    @Override
    public void delete() {
        // The preference entries are removed first and all errors are swallowed, so a failing key
        // store call still leaves the PIN and IV gone while the key may remain.
        try {
            storage.removePin();
            storage.removeInitVector();

            if (keyStore == null) {
                setupKeyStore();
            }

            keyStore.load(null);
            keyStore.deleteEntry(getSecretKeyName());
        } catch (final Throwable throwable) {
            throwable.getMessage();
        }
    }

    @Nullable
    @Override
    public String getPin() {
        // Decrypts with whatever state the cipher is in, so the PIN comes back only after
        // initDecryption and a successful authenticate; padding or block-size errors, and failed
        // setup, give null.
        if (tryInit()) {
            try {
                final byte[] decrypted = cipher.doFinal(storage.fetchPin());
                return new String(decrypted, StandardCharsets.UTF_8);
            } catch (final BadPaddingException | IllegalBlockSizeException exception) {
                exception.getMessage();
            }
        }

        return null;
    }

    @Override
    public boolean hasFingerprint() {
        return manager.hasEnrolledFingerprints();
    }

    @Override
    public boolean hasPin() {
        return storage.containsPin();
    }

    @Override
    public synchronized void init() throws Throwable {
        if (!isInitialized()) {
            try {
                setupKeyStore();
                setupCipher();
            } catch (final Throwable throwable) {
                throwable.getMessage();
                throw throwable;
            }
        }
    }

    @Override
    public boolean initDecryption() throws Throwable {
        if (tryInit()) {
            initDecryptionInternal();
            return true;
        }

        return false;
    }

    @Override
    public boolean isAvailable() {
        return manager.isHardwareDetected();
    }

    @Override
    public void safeInit() {
        try {
            init();
        } catch (final Throwable throwable) {
            FirebaseCrashlyticsUtil.logNonFatalReport(throwable, "Exception in safeInit");
            throwable.getMessage();
        }
    }
}
