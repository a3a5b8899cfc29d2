package com.galdalor.android.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Receives the new password the user confirmed, or the user's cancel.
 */
@DoNotObfuscate
public interface BBUpdatePasswordAuthenticatorListener extends BBAuthenticatorContract.BBAuthenticatorListener {
    void onNewPasswordConfirmed(String newPassword);

    void onUserCancelled();
}
