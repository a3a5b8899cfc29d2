package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;

import java.util.Map;

/**
 * Supplies what RegistrationResponseStep serializes: the header echoed from the registration
 * request, extra HTTP headers, the final challenge params and the sign assertions. A Content-Type
 * in the extra headers is overwritten by the step.
 */
@Deprecated
public interface RegistrationResponseDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Retrieve the Header of the received registration request.
     * @return the found Header.
     */
    @NonNull
    Header getHeader();

    /**
     * Retrieve extra headers to be appended for the request.
     * @return {@link Map} of headers.
     */
    @NonNull
    Map<String, String> getExtraHeaders();

    /**
     * Retrieve the final challenge params for registration.
     * @return {@link FinalChallengeParams}
     */
    @NonNull
    FinalChallengeParams getFinalChallengeParams();

    /**
     * Retrieve all sign assertions retrieved from authentication.
     * See {@link com.galdalor.android.rendering.inner.identity.fido.FidoAuthenticatorSequencer} for further information.
     * @return a Map of each aaid along with its corresponding {@link AuthenticatorSignAssertion}. The
     * Map is empty if no authenticators are available.
     */
    @NonNull
    Map<String, AuthenticatorSignAssertion> getSignAssertions();
}
