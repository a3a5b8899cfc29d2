/*
 * Gets the three user outcomes the authenticator forwards unchanged from its view: accept,
 * decline, and a cancel kept apart from declining.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Receives the user's answer to the terms and conditions.
 */
@DoNotObfuscate
public interface BBTermsAndConditionsAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {

    void onTermsAndConditionsAccepted();

    void onTermsAndConditionsDeclined();

    void onUserCancelled();
}
