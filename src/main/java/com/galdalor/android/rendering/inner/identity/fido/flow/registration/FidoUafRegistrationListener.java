package com.galdalor.android.rendering.inner.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Listener of a {@link FidoUafRegistrationFlow} in registration terms: the flow's completion is a
 * registration success, its error a registration error.
 */
@DoNotObfuscate
public abstract class FidoUafRegistrationListener implements BBIdentityFlowHandlerListener {

    public abstract void onUafRegistrationSuccess(@NonNull Response response);

    public abstract void onUafRegistrationError(@NonNull Response response);

    @Override
    public void onIdentityFlowCompleted(@NonNull Response response) {
        onUafRegistrationSuccess(response);
    }

    @Override
    public void onIdentityFlowError(@NonNull Response response) {
        onUafRegistrationError(response);
    }
}
