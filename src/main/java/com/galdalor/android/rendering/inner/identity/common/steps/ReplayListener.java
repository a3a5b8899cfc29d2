package com.galdalor.android.rendering.inner.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.response.Response;

/**
 * Listener to replay step.
 */
@Deprecated
public interface ReplayListener extends IdentityStep.IdentityStepListener {

    /**
     * Success callback.
     *
     * @param response (Response) Response from the server.
     */
    void onSuccess(@NonNull Response response);
}
