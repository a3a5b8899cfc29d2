package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

/**
 * The {@link com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep.IdentityStepListener}
 * for {@link FidoUafAuthResponseStep}.
 *
 */
@Deprecated
public interface AuthResponseListener extends IdentityStep.IdentityStepListener {

    /**
     * Authentication succeeded.
     *
     * @param response The authentication's response.
     */
    void onAuthenticated(@NonNull Response response);

}
