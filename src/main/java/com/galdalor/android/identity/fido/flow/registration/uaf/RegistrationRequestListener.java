/*
 * Receives the first registration request entry parsed from the server's reply, or the step's
 * error through the inherited callbacks.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;

public interface RegistrationRequestListener extends IdentityStep.IdentityStepListener {

    public void onRequestReceived(@NonNull RegRequestEntry aRegistrationRequest);

}
