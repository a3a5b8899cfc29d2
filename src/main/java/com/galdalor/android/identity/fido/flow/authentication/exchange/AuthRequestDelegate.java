/*
 * Supplies the username and device id that AuthRequestStep writes into the authentication request
 * body.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface AuthRequestDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull
    String getUsername();
    @NonNull
    String getDeviceId();
}
