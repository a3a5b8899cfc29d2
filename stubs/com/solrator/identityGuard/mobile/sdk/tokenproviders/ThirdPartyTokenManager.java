/*
 * Stand-in for the soft-token vendor's SDK (com.solrator.identityGuard), which no registry serves:
 * written from the calls the SDK's present files and the app make.
 * A manager of tokens kept outside the SDK (a trusted environment); this app names none, so
 * identities carry no manager and the SDK computes OTPs from their seed.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import android.content.Context;

public interface ThirdPartyTokenManager {
    void setContext(Context context);

    void setPreLicensingListener(ThirdPartyTokenPreLicensingListener listener);

    boolean isInstanceCachingAllowed();

    boolean isAvailable();

    boolean hasOTPProvider();

    OTPProvider getOTPProvider();

    boolean hasLicenseProvider();

    TokenLicenseProvider getLicenseProvider();

    boolean hasStorageProvider();

    TokenStorageProvider getStorageProvider();

    boolean hasExchangeProvider();

    TokenExchangeProvider getExchangeProvider();
}
