/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * How the SDK talks to its server.
 */
package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

public interface CommCallback {
    CommResult get(CommRequest request) throws IdentityGuardMobileException;

    CommResult post(CommRequest request) throws IdentityGuardMobileException;
}
