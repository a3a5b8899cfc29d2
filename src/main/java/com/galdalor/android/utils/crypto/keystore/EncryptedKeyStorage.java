/*
 * Keeps EC key pairs as two Base64 URL-safe strings in an encrypted key-value storage, one entry
 * for the PKCS#8 private key and one for the X.509 public key, under storage keys derived from the
 * alias. Generation creates the pair in software on the CURVE_NAME curve and writes both entries,
 * and the getters read an entry back and rebuild the key through a KeyFactory. A pair counts as
 * present only while both entries exist, and user authentication is not supported.
 */
package com.galdalor.android.utils.crypto.keystore;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorageComponent;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class EncryptedKeyStorage extends KeyStorage {
    private final static String TAG = "b";

    private final EncryptedStorageComponent storage;

    public EncryptedKeyStorage(@NonNull EncryptedStorageComponent storage) {
        this.storage = storage;
    }

    /**
     * Storage key for the private key entry; for alias "card" it is "card.pki.pvt", and the public
     * entry below is "card.pki.pub".
     */
    private static String privateKeyAlias(@NonNull String alias) {
        return alias + ".pki.pvt";
    }

    private static String publicKeyAlias(@NonNull String alias) {
        return alias + ".pki.pub";
    }

    @Override
    public final boolean generateKeyPair(@NonNull String alias) {
        // Empty aliases, and aliases that already have both entries, are rejected with runtime
        // exceptions rather than a false result.
        if (!isValidAlias(alias)) throw new BBPKIUtils.InvalidAliasException(alias);
        if (hasKeyPair(alias)) throw new BBPKIUtils.KeyPairAlreadyExistsException(alias);
        try {
            final KeyPairGenerator pairGenerator = KeyPairGenerator.getInstance(BBPKIUtils.KEY_PAIR_ALG);
            pairGenerator.initialize(new ECGenParameterSpec(BBPKIUtils.CURVE_NAME));

            final KeyPair pair = pairGenerator.generateKeyPair();
            // Both keys are encoded as Base64 URL-safe without padding or line wraps, which are
            // the same flags that decodeBase64UrlSafe uses in the getters.
            final String privateString = CodecUtils.encodeBase64UrlSafe(pair.getPrivate().getEncoded());
            final String publicString = CodecUtils.encodeBase64UrlSafe(pair.getPublic().getEncoded());

            // hasKeyPair reports the pair only after both of these writes have been made.
            storage.setItem(privateKeyAlias(alias), privateString);
            storage.setItem(publicKeyAlias(alias), publicString);

            return true;
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, "Unable to generate the KeyPair");
            return false;
        }
    }

    @Override
    public final boolean hasKeyPair(@NonNull String alias) {
        // A pair with only one of its two entries counts as absent, so generateKeyPair proceeds
        // for that alias and overwrites the remaining entry.
        return storage.getItem(privateKeyAlias(alias)) != null && storage.getItem(publicKeyAlias(alias)) != null;
    }

    @Override
    public final boolean deleteKeyPair(@NonNull String alias) {
        storage.removeItem(privateKeyAlias(alias));
        storage.removeItem(publicKeyAlias(alias));
        // Returns true whether or not either entry existed.
        return true;
    }

    @Override
    public final boolean hasKeyPairInsideSecurityHardware(@NonNull String alias) {
        // Keys are generated in software and kept in app storage, so this always returns false.
        return false;
    }

    @Override
    public final PublicKey getPublicKey(@NonNull String alias) {
        final String x509String = storage.getItem(publicKeyAlias(alias));
        // A missing public entry yields null rather than an exception.
        if (x509String == null) return null;
        final byte[] x509Bytes = CodecUtils.decodeBase64UrlSafe(x509String);
        try {
            final KeyFactory keyFactory = KeyFactory.getInstance(BBPKIUtils.KEY_PAIR_ALG);
            return keyFactory.generatePublic(new X509EncodedKeySpec(x509Bytes));
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, "Unable to retrieve KeyPair");
            return null;
        }
    }

    @Override
    public final PrivateKey getPrivateKey(@NonNull String alias) {
        final byte[] pkcs8Bytes = CodecUtils.decodeBase64UrlSafe(storage.getItem(privateKeyAlias(alias)));
        try {
            final KeyFactory keyFactory = KeyFactory.getInstance(BBPKIUtils.KEY_PAIR_ALG);
            // Rebuilds the key from the stored PKCS#8 bytes; a malformed entry is logged and
            // returned as null.
            return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(pkcs8Bytes));
        } catch (GeneralSecurityException e) {
            BBLogger.error(TAG, e, "Unable to retrieve KeyPair");
            return null;
        }
    }

    @Override
    public final boolean generateKeyPair(@NonNull String alias, boolean userAuthenticationRequired) {
        // This storage offers no user-authentication gating, so a true flag throws; a false flag
        // defers to the single-argument overload.
        if (userAuthenticationRequired)
            throw new UnsupportedOperationException(TAG + " does not support user authentication");
        return generateKeyPair(alias);
    }
}
