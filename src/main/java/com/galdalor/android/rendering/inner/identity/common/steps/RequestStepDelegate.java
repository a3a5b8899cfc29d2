package com.galdalor.android.rendering.inner.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.request.Request;

import java.util.Map;

/**
 * Delegate of the generic request step used to integrate extra functionalities.
 */
@Deprecated
public interface RequestStepDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Method to implement in order to instruct the BB SDK on how to build the request, which you
     * want to execute and the exact data to be sent in the call.
     *
     * @return (Request) specific to the business logic case you're trying to implement.
     */
    @NonNull
    Request getRequest();

    /**
     * Transforms request body
     *
     * @param originalBody Original body
     * @return (String) Transformed body
     */
    @NonNull
    default String transformBody(@NonNull String originalBody) {
        // Passes the body through unchanged. ReplayRequestStep hands in an empty string when the
        // request has no body.
        return originalBody;
    }

    /**
     * Transforms request headers
     *
     * @param originalHeaders Original headers
     * @return (Map) Headers
     */
    @NonNull
    default Map<String, String> transformHeaders(@NonNull Map<String, String> originalHeaders) {
        // Returns the given map, which is a new empty map when the request carries no headers.
        return originalHeaders;
    }
}
