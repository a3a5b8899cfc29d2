package com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

import java.util.Map;

/**
 * Delegate interface for a step to do network requests to POST a challenge response at the Identity integration
 * layer.
 */
@Deprecated
public interface SubmitChallengeDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Path appended to the Identity base URL. Leading slashes are stripped before joining.
     */
    @NonNull String getPath();

    /**
     * Sent as form body pairs. Values are URL-encoded, keys are not.
     */
    @NonNull Map<String, String> getParameters();

}
