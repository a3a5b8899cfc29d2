/*
 * Receives request step results: successful responses go to onResponse, and error responses go to
 * the inherited onError.
 */
package com.galdalor.android.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.response.Response;

public interface RequestStepListener extends IdentityStep.IdentityStepListener {
    void onResponse(@NonNull Response response);
}
