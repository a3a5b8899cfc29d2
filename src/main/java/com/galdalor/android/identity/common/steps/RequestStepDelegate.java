/*
 * Supplies the request for FidoRequestStep. Its headers and body may be rewritten before sending,
 * and by default they pass through unchanged.
 */
package com.galdalor.android.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.request.Request;

import java.util.Map;

public interface RequestStepDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull
    Request buildRequest();

    @NonNull
    default Map<String, String> transformHeaders(@NonNull Map<String, String> headers) {
        return headers;
    }

    @NonNull
    default String transformBody(@NonNull String body) {
        return body;
    }
}
