/*
 * User actions a terms-and-conditions view reports. The authenticator forwards retry to the
 * delegate and the other three to the listener.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * What a terms-and-conditions view may ask of the authenticator.
 */
@DoNotObfuscate
public interface BBTermsAndConditionsAuthenticatorContract extends BBAuthenticatorContract {

    void retry();

    void termsAndConditionsAccepted();

    void termsAndConditionsDeclined();

    void userCancelled();
}
