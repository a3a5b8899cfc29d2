/*
 * Receives the full server response of a successful password post, so the caller can inspect its
 * headers before choosing the next step.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.response.Response;

public interface PostPasswordStepListener
extends IdentityStep.IdentityStepListener {
    public void onPostSuccess(@NonNull Response response);
}
