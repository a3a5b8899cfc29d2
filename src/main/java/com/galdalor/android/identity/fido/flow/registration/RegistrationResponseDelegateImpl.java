/*
 * Feeds the registration response step from the handler's shared state. It supplies the header of
 * the stored registration request, the final challenge params, the authenticator assertions
 * recorded by FlowCallbackImpl, and the same headers the request step sent.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationResponseDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;

import java.util.Map;

public final class RegistrationResponseDelegateImpl implements RegistrationResponseDelegate {

    private FidoRegistrationFlowHandler handler;

    public RegistrationResponseDelegateImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    @NonNull
    public final Header getHeader() {
        // registrationRequest must already have been set by RegistrationRequestListenerImpl.
        return handler.registrationRequest.getHeader();
    }

    @Override
    @NonNull
    public final Map<String, String> getHeaders() {
        return handler.requestDelegate.getHeaders();
    }

    @Override
    @NonNull
    public final FinalChallengeParams getFinalChallengeParams() {
        return handler.finalChallengeParams;
    }

    @Override
    @NonNull
    public final Map<String, AuthenticatorSignAssertion> getAuthenticatorAssertions() {
        // After a failed authenticator flow this is an empty map, set by
        // FlowCallbackImpl.onFlowFailed.
        return handler.authenticatorAssertions;
    }
}
