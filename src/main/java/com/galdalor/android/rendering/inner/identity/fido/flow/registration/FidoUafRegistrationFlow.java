package com.galdalor.android.rendering.inner.identity.fido.flow.registration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;

import java.util.Queue;

/**
 * The FIDO UAF registration flow: fetches the registration request and the trusted facets, runs
 * the registered authenticators and posts their assertions (see {@link RegistrationFlowHandler}).
 *
 * @param <T> the listener told of the flow's end
 */
@DoNotObfuscate
public class FidoUafRegistrationFlow<T extends BBIdentityFlowHandlerListener> extends RegistrationFlowHandler<T> {

    public FidoUafRegistrationFlow(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    /** The steps of the flow, in order: the registration steps ({@link #prepareAuthenticators()}). */
    @NonNull
    public Queue<FidoUafStep> createStepQueue() {
        return prepareAuthenticators();
    }
}
