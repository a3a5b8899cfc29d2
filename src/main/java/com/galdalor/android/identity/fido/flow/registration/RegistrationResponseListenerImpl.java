/*
 * Finishes the registration flow once the server replies. On success the handler's
 * registerAuthenticators runs before the listener is told the flow completed. On error the message
 * is passed on under FIDO_REGISTRATION_ERROR.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationResponseListener;
import com.galdalor.android.utils.net.response.Response;

public final class RegistrationResponseListenerImpl implements RegistrationResponseListener {

    private FidoRegistrationFlowHandler handler;

    @Override
    public final void onResponseReceived(@NonNull Response response) {
        // This call comes before the completion callback, so its work is done by the time the
        // listener reacts.
        handler.registerAuthenticators();
        handler.getListener().onIdentityFlowCompleted(response);
    }

    @Override
    public final void onError(@NonNull Response response) {
        // Only the error message is kept; the original code and any response bytes are dropped.
        final Response convertedResponse = new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, response.getErrorMessage());
        handler.getListener().onIdentityFlowError(convertedResponse);
    }

    public RegistrationResponseListenerImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }
}
