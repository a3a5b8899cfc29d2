/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Secure transfer of tokens into a trusted environment; SecuredTokenInfo is the token a
 * transfer yields (the SDK's file TokenExchangeProvider$SecuredTokenInfo.java holds the same
 * class as a top-level copy and stays out of the build).
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

public interface TokenExchangeProvider {

    void fillParamsForTokenActivation(Hashtable params, String url, String password, String serialNumber)
            throws IdentityGuardMobileException;

    boolean canActivateLocally(JSONObject json);

    Map activateLocally(JSONObject json, String serialNumber) throws IdentityGuardMobileException;

    final class SecuredTokenInfo {
        public final String tokenId;
        public final JSONObject instructions;

        public SecuredTokenInfo(String tokenId, JSONObject instructions) {
            if (tokenId == null || tokenId.isEmpty()) {
                throw new IllegalArgumentException("TokenId cannot be null or empty");
            }
            this.tokenId = tokenId;
            this.instructions = instructions == null ? new JSONObject() : instructions;
        }
    }
}
