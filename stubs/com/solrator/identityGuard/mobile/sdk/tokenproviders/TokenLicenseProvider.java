/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * The licence of a trusted-environment token manager.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.CommCallback;
import com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

public interface TokenLicenseProvider {
    boolean isLicensedForUse();

    int getLicenseFailure();

    int getLicenseFailureCode();

    String fetchLicenseAsRequired(CommCallback callback, String url, String apiVersion, String regPassword,
            String serialNumber) throws IdentityGuardMobileException;

    void activate(MobileSecurityPolicy policy) throws IdentityGuardMobileException;
}
