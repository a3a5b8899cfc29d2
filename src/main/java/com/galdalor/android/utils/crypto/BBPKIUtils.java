package com.galdalor.android.utils.crypto;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorageComponent;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;
import com.galdalor.android.utils.crypto.keystore.EncryptedKeyStorage;
import com.galdalor.android.utils.crypto.keystore.KeyStoreStorage;
import com.galdalor.android.utils.crypto.keystore.KeyStorage;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * PKI (Public Key Infrastructure) helper that generates elliptic curve key pairs and uses them to sign
 * and verify data. The keys are kept either in the AndroidKeyStore ({@link #getInstance()}) or in the
 * encrypted storage ({@link #getUnsealedInstance()}).
 */
@DoNotObfuscate
public class BBPKIUtils {
    /**
     * Key pair generation algorithm.
     */
    public final static String KEY_PAIR_ALG = "EC";
    /**
     * Signature algorithm used.
     */
    public final static String SIGNATURE_ALG = "SHA256withECDSA";
    /**
     * Elliptic curve used.
     */
    public final static String CURVE_NAME = "secp256r1";
    /**
     * Format used for the signature.
     */
    public final static String SIGNATURE_FORMAT = "ALG_SIGN_SECP256R1_ECDSA_SHA256_DER";
    /**
     * Format used for the public key exported.
     */
    public final static String PUBLIC_KEY_EXPORT_FORMAT = "ALG_KEY_ECC_X962_DER";
    /**
     * Message logged when the KeyStore cannot be accessed.
     */
    public final static String UNABLE_TO_LOAD_KEY_STORE = "Unable to load KeyStore";
    private static final String TAG = BBPKIUtils.class.getSimpleName();
    /**
     * Both instances are created lazily on first use. Each has its own KeyStorage backend, so a
     * key pair generated through one is not visible through the other.
     */
    private static BBPKIUtils instance;
    private static BBPKIUtils unsealedInstance;
    private static final String UNABLE_TO_SIGN = "Unable to sign data";
    protected KeyStorage storage;

    /**
     * Instances come only from the two factories, which set storage right after construction.
     */
    private BBPKIUtils() {
    }

    /**
     * Retrieves the instance that keeps the keys in the AndroidKeyStore.
     *
     * @return instance {@link BBPKIUtils}
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    public static BBPKIUtils getInstance() {
        if (instance == null) {
            instance = new BBPKIUtils();
            // KeyStoreStorage builds KeyGenParameterSpec, which needs API 23; hence the
            // RequiresApi on this factory.
            instance.storage = new KeyStoreStorage();
        }
        return instance;
    }

    /**
     * Retrieves the instance that keeps the keys in the encrypted storage instead of the AndroidKeyStore.
     *
     * @return Unsealed instance of {@link BBPKIUtils}
     */
    @NonNull
    public static BBPKIUtils getUnsealedInstance() {
        if (unsealedInstance == null) {
            unsealedInstance = new BBPKIUtils();
            // The EncryptedStorage plugin must be registered with Backbase before the first call.
            // The storage component obtained here is then kept by the cached instance.
            unsealedInstance.storage =
                    new EncryptedKeyStorage((EncryptedStorageComponent) Backbase.getInstance().getRegisteredPlugin(
                            EncryptedStorage.class).getStorageComponent());
        }
        return unsealedInstance;
    }

    /**
     * Delete the public/private key pair stored under the given alias.
     *
     * @param alias String representing the alias of the key pair.
     * @return <code>true</code> if the key pair has been deleted correctly, <code>false</code> otherwise.
     */
    public boolean deleteKeyPair(@NonNull String alias) {
        return storage.deleteKeyPair(alias);
    }

    /**
     * Generate a public/private key pair under the given alias
     * (using Elliptic Curve algorithm see {@link #KEY_PAIR_ALG} and {@link #CURVE_NAME}).
     *
     * @param alias                      the alias used to persist the KeyPair
     * @param userAuthenticationRequired whether to require authentication to use the keypair
     * @return <code>true</code> if successful, <code>false</code> if not
     * @see #KEY_PAIR_ALG
     * @see #SIGNATURE_ALG
     * @see #CURVE_NAME
     */
    public boolean generateKeyPair(@NonNull String alias, boolean userAuthenticationRequired) {
        return storage.generateKeyPair(alias, userAuthenticationRequired);
    }

    /**
     * Generate a public/private key pair under the given alias
     * (using Elliptic Curve algorithm see {@link #KEY_PAIR_ALG} and {@link #CURVE_NAME}).
     *
     * @param alias the alias used to persist the KeyPair
     * @return <code>true</code> if successful, <code>false</code> if not
     * @see #KEY_PAIR_ALG
     * @see #SIGNATURE_ALG
     * @see #CURVE_NAME
     */
    public boolean generateKeyPair(@NonNull String alias) {
        return storage.generateKeyPair(alias);
    }

    /**
     * Returns the encoded private key of a previously generated keypair.
     *
     * @param alias the alias used to persist the KeyPair
     * @return encoded private key
     */
    @Nullable
    public byte[] getPrivateKey(@NonNull String alias) {
        // AndroidKeyStore private keys do not expose their key material, so for the getInstance()
        // variant getEncoded returns null here.
        return storage.getPrivateKey(alias).getEncoded();
    }

    /**
     * Returns the encoded public key of a previously generated keypair.
     *
     * @param alias the alias used to persist the KeyPair
     * @return encoded public key
     */
    @Nullable
    public byte[] getPublicKey(@NonNull String alias) {
        return storage.getPublicKey(alias).getEncoded();
    }

    /**
     * Get a {@link Signature} object using SHA256withECDSA algorithm, initialised for signing with the
     * private key stored under the given alias.
     *
     * @param alias String representing the alias of the key pair responsible of the signature.
     * @return {@link Signature}, or <code>null</code> if it cannot be initialised
     * @see #SIGNATURE_ALG
     */
    @Nullable
    public Signature getSignatureObject(@NonNull String alias) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALG);
            // The key comes from the configured backend; a GeneralSecurityException here is logged
            // and turned into a null result.
            signature.initSign(storage.getPrivateKey(alias));
            return signature;
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, UNABLE_TO_SIGN);
            return null;
        }
    }

    /**
     * Create a signature object from a byte array containing the encoded key.
     *
     * @param encodedKey encoded key, in PKCS#8 format
     * @return signature object, for signing data
     */
    @Nullable
    public static Signature getSignatureObjectFromPrivateKey(@NonNull byte[] encodedKey) {
        // Does not use the stored keys: any PKCS#8 encoded EC private key works, for example the
        // bytes from getPrivateKey on the unsealed instance.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_PAIR_ALG);
            PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance(SIGNATURE_ALG);
            signature.initSign(privateKey);
            return signature;
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, UNABLE_TO_SIGN);
            return null;
        }
    }

    /**
     * Sign the provided bytes using the {@link Signature} object.
     *
     * @param signature {@link Signature} object initialised for signing.
     * @param data      the bytes you want to digitally sign.
     * @return Binary signature byte[], if signing operation succeeded, NULL otherwise.
     */
    @Nullable
    public static byte[] getSignatureOfByteArray(@NonNull Signature signature, @NonNull byte[] data) {
        try {
            // sign() resets the Signature to its initialised state, so the same object can sign
            // the next message without another initSign. Any failure, including an object not
            // initialised for signing, is logged and gives null.
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            BBLogger.error(TAG, e, UNABLE_TO_SIGN);
        }
        return null;
    }

    /**
     * Check if a key pair is stored under the given alias.
     *
     * @param alias String representing the alias of the key pair.
     * @return <code>true</code> if key pair exists, <code>false</code> otherwise.
     */
    public boolean hasKeyPair(@NonNull String alias) {
        return storage.hasKeyPair(alias);
    }

    /**
     * Check if a key pair is stored and it has keys inside secure hardware.
     *
     * @param alias String representing the alias of the key pair.
     * @return <code>true</code> if key pair exists and it is secured, <code>false</code> otherwise.
     */
    public boolean hasKeyPairInsideSecurityHardware(@NonNull String alias) {
        return storage.hasKeyPairInsideSecurityHardware(alias);
    }

    /**
     * Check if a {@link Signature} object can be initialised with the stored private key
     * (thus returns false if the key was wiped).
     *
     * @param alias String representing the alias of the key pair.
     * @return <code>true</code> if key pair exists and is still valid, <code>false</code> otherwise.
     */
    public boolean isKeyPairValid(@NonNull String alias) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALG);
            signature.initSign(storage.getPrivateKey(alias));
            return true;
        } catch (GeneralSecurityException e) {
            // A key invalidated by the system fails initSign with an InvalidKeyException, which is
            // reported here as false instead of being thrown.
            return false;
        }
    }

    /**
     * Verify a signature of the given data with the stored public key. The signature must be already
     * encoded in Base64 URL-SAFE mode.
     *
     * @param alias     String representing the alias of the key pair responsible of the signature.
     * @param data      the {@link String} you digitally signed to check against the signature.
     * @param signature the signature, already encoded in Base64 URL-SAFE mode.
     * @return <code>true</code> if the signature matches the provided data, <code>false</code> otherwise.
     */
    public boolean verifySignature(@NonNull String alias, @NonNull final String data,
                                   @NonNull final byte[] signature) {
        boolean isVerified = false;
        try {
            final Signature sig = Signature.getInstance(SIGNATURE_ALG);
            sig.initVerify(storage.getPublicKey(alias));
            sig.update(data.getBytes());
            // The signature arrives as URL-safe Base64 text and is decoded to raw bytes before
            // verifying. A malformed encoding, an unreadable public key or a mismatch all end up
            // as false. data.getBytes() uses the platform default charset, which is UTF-8 on
            // Android.
            isVerified = sig.verify(CodecUtils.decodeBase64UrlSafe(new String(signature)));
        } catch (Exception e) {
            BBLogger.error(TAG, e, UNABLE_TO_SIGN);
        }
        return isVerified;
    }

    public static final class KeyPairNotFoundException extends RuntimeException {
        public KeyPairNotFoundException(@NonNull String alias) {
            super("No key pair with alias " + alias + " is stored in the KeyStore.");
        }
    }

    /**
     * Thrown by generateKeyPair when the alias already holds a pair. Existing keys are never
     * overwritten.
     */
    public static final class KeyPairAlreadyExistsException extends RuntimeException {
        public KeyPairAlreadyExistsException(@NonNull String alias) {
            super("Key pair " + alias + " is already stored in the KeyStore.");
        }
    }

    /**
     * Thrown by generateKeyPair when KeyStorage.isValidAlias rejects the alias, that is, when it
     * is empty.
     */
    public static final class InvalidAliasException extends RuntimeException {
        public InvalidAliasException(@NonNull String alias) {
            super("Alias \"" + alias + "\" is not valid.");
        }
    }
}
