/*
 * Receives the outcome of the registration request step for a FidoRegistrationFlowHandler. A
 * received entry is stored as the handler's registrationRequest, which later delegates read, and
 * the next queued step runs. An error ends the flow by passing its message to the handler's
 * listener under FIDO_REGISTRATION_ERROR.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationRequestListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;
import com.galdalor.android.utils.net.response.Response;

public final class RegistrationRequestListenerImpl implements RegistrationRequestListener {
    private FidoRegistrationFlowHandler handler;

    public RegistrationRequestListenerImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onRequestReceived(@NonNull RegRequestEntry registrationRequestEntry) {
        // The entry must be stored before the next step runs, because that step's delegates read
        // its header.
        handler.registrationRequest = registrationRequestEntry;
        handler.executeStep(handler.steps.poll());
    }

    @Override
    public final void onError(@NonNull Response response) {
        // Only the error message is kept; the original code and any response bytes are dropped.
        Response convertedResponse = new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, response.getErrorMessage());
        handler.getListener().onIdentityFlowError(convertedResponse);
    }
}
