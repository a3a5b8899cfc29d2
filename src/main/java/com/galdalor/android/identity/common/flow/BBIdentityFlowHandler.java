/*
 * Base shared by the identity handlers. It holds the Android context, an optional authenticator
 * provider and a listener whose type is chosen by the subclass. executeStep asks a step for its
 * connector and runs it on a ServerRequestWorker, with the step itself receiving the result.
 * getListener throws until setListener has been called, so the listener must be set before a flow
 * reports.
 */
package com.galdalor.android.identity.common.flow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class BBIdentityFlowHandler<T> {

    private static final String TAG = BBIdentityFlowHandler.class.getSimpleName();

    @NonNull
    protected Context context;

    @Nullable
    protected BBIdentityAuthenticatorsProvider authenticatorProvider;

    @Nullable
    private T listener;

    public BBIdentityFlowHandler(@NonNull Context context,
                                 @Nullable BBIdentityAuthenticatorsProvider authenticatorProvider) {
        this.context = context;
        this.authenticatorProvider = authenticatorProvider;
    }

    /**
     * Public and non-final, so subclasses can change how error responses are built.
     */
    @NonNull
    public Response errorResponse(int code, @NonNull String message) {
        return new Response(code, message);
    }

    public void executeStep(@NonNull IdentityStep step) {
        // IdentityStep allows buildConnector to return null. In that case nothing is sent and only
        // an error is logged, so the step's listener is never called.
        NetworkConnector networkConnector = step.buildConnector();
        if (networkConnector != null) {
            // The step is passed as the RequestListener, which is how
            // FidoRequestStep.onRequestDone receives the response.
            new ServerRequestWorker(networkConnector, step).start();
        } else {
            BBLogger.error(TAG, "NetworkConnector is null");
        }
    }

    @NonNull
    public T getListener() {
        if (listener == null) {
            throw new IllegalStateException("Challenge listener is null!");
        }
        return listener;
    }

    public void setListener(@NonNull T listener) {
        this.listener = listener;
    }

}
