package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * The {@link com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep.IdentityStepDelegate}
 * for {@link FidoUafAuthRequestStep}.
 *
 */
@Deprecated
public interface AuthRequestDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Return the username.
     *
     * @return The username.
     */
    @NonNull
    String getUsername();

    /**
     * Return the device Id.
     *
     * @return The device Id.
     */
    @NonNull
    String getDeviceId();

}
