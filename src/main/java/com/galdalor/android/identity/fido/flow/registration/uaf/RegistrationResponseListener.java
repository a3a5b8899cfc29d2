/*
 * Receives the server's accepted reply to the registration response, or the step's error through
 * the inherited callbacks.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

public interface RegistrationResponseListener extends IdentityStep.IdentityStepListener {

    public void onResponseReceived(@NonNull Response response);

}
