package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

/**
 * Failures, including a non-1200 status, arrive through the inherited onError with code 1003.
 */
@Deprecated
public interface RegistrationResponseListener extends IdentityStep.IdentityStepListener {

    /**
     * Callback for a successful {@link RegistrationResponseStep}.
     * @param response the successful {@link Response}
     */
    void onRegistrationResponse(@NonNull Response response);
}
