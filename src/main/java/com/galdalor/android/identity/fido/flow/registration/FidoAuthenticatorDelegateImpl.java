/*
 * Answers an authenticator's questions during registration by reading the shared state of a
 * FidoRegistrationFlowHandler. It returns the app id from the header of the received registration
 * request, the final challenge params, the username, and the handler's displayName as the
 * registration token. The mode is fixed to REGISTRATION, and no extra auth-request fields are
 * supplied.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;

import java.util.Map;

public final class FidoAuthenticatorDelegateImpl implements BBFidoAuthenticatorDelegate {

    private FidoRegistrationFlowHandler handler;

    @Override
    @Nullable
    public final String getAppId() {
        // This reads registrationRequest, which RegistrationRequestListenerImpl sets when the
        // request arrives, so it should only be called after that point.
        return handler.registrationRequest.getHeader().getAppId();
    }

    @Override
    @NonNull
    public final BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
        return BBFidoAuthenticator.AuthenticatorMode.REGISTRATION;
    }

    @Override
    @Nullable
    public final FinalChallengeParams getFinalChallengeParams() {
        // TrustedFacetsListenerImpl stores these params on the handler once a facet matches.
        return handler.finalChallengeParams;
    }

    @Override
    @NonNull
    public final String getUsername() {
        return handler.username;
    }

    @Override
    @Nullable
    public final Map<String, String> getAuthRequestExtraFields() {
        // No extra fields are supplied in registration mode.
        return null;
    }

    @Override
    @Nullable
    public final String registrationToken() {
        return handler.displayName;
    }

    public FidoAuthenticatorDelegateImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }
}
