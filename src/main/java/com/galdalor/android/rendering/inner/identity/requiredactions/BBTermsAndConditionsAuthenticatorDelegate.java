/*
 * The authenticator calls retryFetchingTermsAndConditions on start as well as on retry, so it also
 * does the first fetch.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Fetches the terms and conditions.
 */
@DoNotObfuscate
public interface BBTermsAndConditionsAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {

    void retryFetchingTermsAndConditions();
}
