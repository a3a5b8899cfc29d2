/*
 * Supplies the response step with the request header, HTTP headers, final challenge parameters and
 * the assertions keyed by AAID. Every getter is marked non-null, so these values must be ready
 * before the step builds its connector.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;

import java.util.Map;

public interface RegistrationResponseDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    Header getHeader();

    @NonNull
    Map<String, String> getHeaders();

    @NonNull
    FinalChallengeParams getFinalChallengeParams();

    @NonNull
    Map<String, AuthenticatorSignAssertion> getAuthenticatorAssertions();
}
