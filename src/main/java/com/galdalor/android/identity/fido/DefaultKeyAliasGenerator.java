/*
 * Builds the default key alias as the URL-safe Base64 of a SHA-256 over app ID, username, AAID and
 * a per-AAID salt.
 */
package com.galdalor.android.identity.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;

final class DefaultKeyAliasGenerator implements BBFidoAuthenticator.BBAuthenticatorKeyAliasGenerator {
    private BBFidoAuthenticator authenticator;

    DefaultKeyAliasGenerator(BBFidoAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public String generate(@NonNull BBFidoAuthenticatorDelegate delegate, @NonNull  String aaid) {
        String salt = AuthenticationData.getOrCreateSalt(aaid);
        // For app "app", user "bob" and AAID "A", the hashed input is "appbobA" followed by the
        // salt, and a null app ID is joined as "null".
        byte[] keyAlias = CryptoUtils.sha256(delegate.getAppId()+delegate.getUsername()+ aaid +salt);
        // A failed hash yields a null alias.
        return (keyAlias != null) ? CryptoUtils.encodeUrlSafeBase64(keyAlias) : null;
    }
}
