package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;

/**
 * Listener for {@link RegistrationRequestStep}.
 * Contains success callback {@link #onRegRequestReceived} as well as
 * error callback {@link #onError}.
 */
@Deprecated
public interface RegRequestListener extends IdentityStep.IdentityStepListener {

    /**
     * Called when registration request has succeeded.
     * @param regRequest the first entry of the received registration request
     */
    void onRegRequestReceived(@NonNull RegRequestEntry regRequest);
}
