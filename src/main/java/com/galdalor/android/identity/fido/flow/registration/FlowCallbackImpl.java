/*
 * Resumes the registration flow after the authenticator finishes by storing its result on the
 * handler and running the next queued step. Success stores the assertions. Failure stores the
 * failing response as lastResponse and an empty assertion map, and still advances the queue.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.Nullable;

import com.galdalor.android.identity.fido.FlowCallback;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.Map;

public final class FlowCallbackImpl implements FlowCallback {

    private FidoRegistrationFlowHandler handler;

    @Override
    public final void onFlowCompleted(Map<String, AuthenticatorSignAssertion> assertions) {
        handler.authenticatorAssertions = assertions;
        // poll() removes the next step from the handler's queue, or yields null when the queue is
        // empty; executeStep receives it in either case.
        handler.executeStep(handler.steps.poll());
    }

    @Override
    public final void onFlowFailed(@Nullable Response response) {
        handler.lastResponse = response;
        // The empty map lets later readers of authenticatorAssertions iterate it without a null
        // check.
        handler.authenticatorAssertions = new HashMap<>();
        handler.executeStep(handler.steps.poll());
    }

    public FlowCallbackImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }
}
