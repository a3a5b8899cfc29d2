/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * Token storage in a trusted environment.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

public interface TokenStorageProvider {
    int getAvailableSpace() throws IdentityGuardMobileException;

    void storeTokens(Identity identity) throws IdentityGuardMobileException;

    void deleteToken(String tokenId) throws IdentityGuardMobileException;
}
