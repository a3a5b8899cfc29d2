package com.galdalor.android.core.networking.error;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

/**
 * Resolves an error response of a request, for example by refreshing a token and retrying the
 * request. Resolvers are registered per response code with {@link ErrorResolverRegistry}.
 */
@DoNotObfuscate
public interface ErrorResponseResolver {

    /**
     * @param response the error response.
     * @param request  the request that produced the response.
     * @return {@code true} if {@link #handleResponse} can resolve this error.
     */
    boolean canHandleResponse(@NonNull Response response, @NonNull Request request);

    /**
     * Resolves the error and reports the outcome to the listener. Only called after
     * {@link #canHandleResponse} returned {@code true}.
     *
     * @param response the error response.
     * @param request  the request that produced the response.
     * @param listener receives the retried request's result or the failure.
     */
    void handleResponse(@NonNull Response response, @NonNull Request request,
                        @NonNull ErrorResponseListener listener);
}
