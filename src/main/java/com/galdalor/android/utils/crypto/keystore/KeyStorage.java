/*
 * Abstract contract for alias-keyed EC key pair storage, extended by the KeyStore-backed and
 * encrypted-storage-backed classes, plus a shared alias check.
 */
package com.galdalor.android.utils.crypto.keystore;

import androidx.annotation.NonNull;

import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class KeyStorage {

    public abstract boolean generateKeyPair(String alias);

    public abstract boolean generateKeyPair(String alias, boolean userAuthenticationRequired);

    public abstract boolean hasKeyPair(String alias);

    public abstract boolean deleteKeyPair(String alias);

    public abstract boolean hasKeyPairInsideSecurityHardware(String alias);

    public abstract PublicKey getPublicKey(String alias);

    public abstract PrivateKey getPrivateKey(String alias);

    /**
     * Only the empty string is rejected; both generateKeyPair implementations call this first and
     * throw InvalidAliasException when it fails.
     */
    public static boolean isValidAlias(@NonNull String alias) {
        return alias.length() > 0;
    }
}
