/*
 * Holds the Android context, an optional authenticator provider and one listener of the caller's
 * chosen type for an identity flow. executeStep asks a step for its network connector, then starts
 * a ServerRequestWorker that is given both the connector and the step. getListener only works
 * after setListener has been called.
 */
package com.galdalor.android.rendering.inner.identity.common.flow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.response.Response;

@Deprecated
@DoNotObfuscate
public class BBIdentityFlowHandler<T> {

    @NonNull
    protected Context context;

    @Nullable
    protected BBIdentityAuthenticatorsProvider authenticatorProvider;

    @Nullable
    private T listener;

    /**
     * Creates the object
     *
     * @param context               (Context)
     * @param authenticatorProvider (BBIdentityAuthenticatorsProvider)
     */
    public BBIdentityFlowHandler(@NonNull Context context,
            @Nullable BBIdentityAuthenticatorsProvider authenticatorProvider) {
        this.context = context;
        this.authenticatorProvider = authenticatorProvider;
    }

    /**
     * Wraps the given code and message in a new Response without reading any of the handler's
     * state.
     */
    @NonNull
    public Response errorResponse(final int code, @NonNull String message) {
        return new Response(code, message);
    }

    /**
     * Executes step
     *
     * @param step (IdentityStep)
     */
    public void executeStep(@NonNull IdentityStep step) {
        NetworkConnector networkConnector = step.buildConnector();
        // The step goes to the worker along with its connector. IdentityStep implements
        // RequestListener<Response>, so the step itself is what the worker receives as the
        // listener argument.
        ServerRequestWorker identityConnectionWorker = new ServerRequestWorker(networkConnector, step);
        identityConnectionWorker.start();
    }

    @NonNull
    public T getListener() {
        // A missing listener fails fast with IllegalStateException instead of returning null, so
        // setListener must run before any code that calls this.
        if (listener == null) {
            throw new IllegalStateException("Challenge listener is null!");
        }
        return listener;
    }

    public void setListener(@NonNull final T listener) {
        this.listener = listener;
    }
}
