package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;

import java.util.Map;

/**
 * The {@link com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep.IdentityStepDelegate}
 * for {@link FidoUafAuthResponseStep}.
 *
 */
@Deprecated
public interface AuthResponseDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Returns the {@link Header} received by the {@link FidoUafAuthRequestStep}.
     *
     * @return The header.
     */
    @NonNull
    Header getHeader();

    /**
     * Returns the {@link FinalChallengeParams}.
     *
     * @return The FinalChallengeParams.
     */
    @NonNull
    FinalChallengeParams getChallengeParams();

    /**
     * Returns the authenticator sign assertions.
     *
     * @return The map of assertions.
     */
    @NonNull
    Map<String, AuthenticatorSignAssertion> getAuthenticatorSignAssertions();

    /**
     * Return the username.
     *
     * @return The username.
     */
    @NonNull
    String getUsername();

}
