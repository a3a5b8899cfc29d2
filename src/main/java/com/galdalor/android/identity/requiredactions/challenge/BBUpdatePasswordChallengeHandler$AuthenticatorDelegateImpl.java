/*
 * Adapts the challenge handler to the update-password authenticator's delegate interface, and adds
 * no behaviour beyond keeping a reference to that handler.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorDelegate;

public final class BBUpdatePasswordChallengeHandler$AuthenticatorDelegateImpl implements BBUpdatePasswordAuthenticatorDelegate {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$AuthenticatorDelegateImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }
}
