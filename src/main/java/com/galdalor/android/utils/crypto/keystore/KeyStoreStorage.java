/*
 * Keeps EC key pairs in the Android KeyStore, where each alias names one entry that holds the
 * private key and a certificate carrying the public key. The constructor opens the KeyStore once,
 * and every later call goes through that shared instance. Generation uses a KeyPairGenerator bound
 * to the same provider, which stores the new pair under the alias as it creates it. Lookups read
 * the key or certificate back by alias, and the hardware check inspects the private key's KeyInfo.
 */
package com.galdalor.android.utils.crypto.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.crypto.BBPKIUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;

public final class KeyStoreStorage extends KeyStorage{
    private final static String TAG = "a";
    
    private KeyStore keyStore;

    public KeyStoreStorage() {
        // Initialise the KeyStore from which we retrieve the keys
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before use and takes no input stream; on failure
            // the error is only logged, so construction still succeeds.
            keyStore.load(null);
        } catch (GeneralSecurityException | IOException e) {
            BBLogger.error(TAG, e, "Unable to retrieve the KeyStore");
        }
    }

    @Override
    public final boolean generateKeyPair(@NonNull String alias) {
        // Delegates with user authentication turned off.
        return generateKeyPair(alias, false);
    }

    @Override
    public final boolean generateKeyPair(@NonNull String alias, boolean userAuthenticationRequired) {
        // Empty aliases, and aliases already present in the KeyStore, throw runtime exceptions
        // instead of returning false.
        if (!isValidAlias(alias)) throw new BBPKIUtils.InvalidAliasException(alias);
        if (hasKeyPair(alias)) throw new BBPKIUtils.KeyPairAlreadyExistsException(alias);
        try {
            KeyPairGenerator mKeyPairGenerator = KeyPairGenerator.getInstance(BBPKIUtils.KEY_PAIR_ALG,
                    "AndroidKeyStore");

            // The key may be used for signing, verifying, encrypting and decrypting, with SHA-256
            // as the only permitted digest to match SIGNATURE_ALG; when userAuthenticationRequired
            // is true, the private key can be used only after the user authenticates.
            mKeyPairGenerator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN |
                    KeyProperties.PURPOSE_VERIFY | KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec(BBPKIUtils.CURVE_NAME))
                    .setUserAuthenticationRequired(userAuthenticationRequired)
                    .build());

            // The returned pair is not kept, because the provider has already stored it under the
            // alias and later calls read it back through keyStore.
            KeyPair mKeyPair = mKeyPairGenerator.generateKeyPair();
            if (mKeyPair == null)
                throw new BBPKIUtils.KeyPairNotFoundException("Generated KeyPair was null");
            return true;
        } catch (GeneralSecurityException e) {
            // Provider failures are logged and reported as false.
            BBLogger.error(TAG, e, "Unable to generate the KeyPair");
            return false;
        }
    }

    @Override
    public final boolean hasKeyPair(@NonNull String alias) {
        try {
            return keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            BBLogger.error(TAG, e, BBPKIUtils.UNABLE_TO_LOAD_KEY_STORE);
            return false;
        }
    }

    @Override
    public final boolean deleteKeyPair(@NonNull String alias) {
        try {
            // Returns true whenever deleteEntry does not throw.
            keyStore.deleteEntry(alias);
            return true;
        } catch (KeyStoreException e) {
            BBLogger.error(TAG, e, BBPKIUtils.UNABLE_TO_LOAD_KEY_STORE);
            return false;
        }
    }

    @Override
    public final boolean hasKeyPairInsideSecurityHardware(@NonNull String alias) {
        try {
            final Key privateKey = getPrivateKey(alias);
            // A missing private key returns false rather than throwing.
            if (privateKey == null) return false;
            // Uses a KeyFactory from the AndroidKeyStore provider to read the key's KeyInfo, whose
            // isInsideSecureHardware reports where the key material is held.
            final KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), "AndroidKeyStore");
            final KeyInfo info = factory.getKeySpec(privateKey, KeyInfo.class);
            return info.isInsideSecureHardware();
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, BBPKIUtils.UNABLE_TO_LOAD_KEY_STORE);
            return false;
        }
    }

    @Override
    public final PublicKey getPublicKey(@NonNull String alias) {
        try {
            final Certificate certificate = keyStore.getCertificate(alias);
            // The public key comes from the certificate stored with the private key; a missing
            // alias yields null.
            return certificate == null ? null : certificate.getPublicKey();
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, "Unable to load public key from KeyStore");
            return null;
        }
    }

    @Override
    public final PrivateKey getPrivateKey(@NonNull String alias) {
        try {
            // AndroidKeyStore entries take no password, so null is passed; a missing alias makes
            // getKey return null.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, "Cannot extract private key object");
            return null;
        }
    }
}
