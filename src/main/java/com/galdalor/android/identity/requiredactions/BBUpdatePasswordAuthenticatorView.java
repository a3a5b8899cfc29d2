/*
 * The view is typed on the contract it reports back to, which is bound to
 * BBUpdatePasswordAuthenticatorContract.
 */
package com.galdalor.android.identity.requiredactions;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

/**
 * The view of the update-password authenticator.
 */
@DoNotObfuscate
public interface BBUpdatePasswordAuthenticatorView<T extends BBUpdatePasswordAuthenticatorContract> extends BBAuthenticatorView<T> {
    /**
     * The contract type T has newPasswordConfirmed and userCancelled for the user's answer.
     */
    void promptForNewPassword();
}
