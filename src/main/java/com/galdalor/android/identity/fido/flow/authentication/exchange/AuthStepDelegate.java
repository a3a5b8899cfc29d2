/*
 * Supplies what AuthResponseStep needs for the authentication response body: the request header,
 * the final challenge params to encode, the authenticator assertions keyed by string, and the
 * username. getErrorResponse returns an earlier error or null; ChallengeAuthStep uses it to choose
 * the body, and AuthResponseStep forwards it when no body is built.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

public interface AuthStepDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull
    Header getHeader();
    @NonNull
    FinalChallengeParams getFinalChallengeParams();
    @NonNull
    Map<String, AuthenticatorSignAssertion> getAssertions();
    @NonNull
    String getUsername();
    @Nullable
    Response getErrorResponse();
}
