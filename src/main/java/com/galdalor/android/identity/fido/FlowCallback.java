package com.galdalor.android.identity.fido;

import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

/**
 * A callback with the results of the authentication flow
 */
public interface FlowCallback {

    /**
     * Executed upon completion of the Fido Authentication flow.
     *
     * @param assertions a map of aaids to {@link AuthenticatorSignAssertion} objects, which are satisfied within the flow.
     */
    void onFlowCompleted(Map<String, AuthenticatorSignAssertion> assertions);

    /**
     * Executed upon failure of the Fido Authentication flow.
     *
     * @param error an optional {@link Response} with the error details.
     */
    void onFlowFailed(@Nullable Response error);
}
