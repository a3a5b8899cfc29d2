package com.galdalor.android.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * What an update-password view may ask of the authenticator.
 */
@DoNotObfuscate
public interface BBUpdatePasswordAuthenticatorContract extends BBAuthenticatorContract {
    void newPasswordConfirmed(String password);

    void userCancelled();
}
