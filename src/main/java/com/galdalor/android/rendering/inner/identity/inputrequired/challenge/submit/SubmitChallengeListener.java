package com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

/**
 * Listener interface that a {@link SubmitChallengeStep} reports its results to.
 */
@Deprecated
public interface SubmitChallengeListener extends IdentityStep.IdentityStepListener {

    /**
     * Receives the response only when it is not an error. Error responses go to onError instead.
     */
    void onChallengeResponse(@NonNull Response response);

}
