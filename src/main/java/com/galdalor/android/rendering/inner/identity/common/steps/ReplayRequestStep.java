/*
 * Replays a Request supplied by a RequestStepDelegate. buildConnector copies the request's URI,
 * method, headers and body into a builder that the delegate provides, and passes the headers and
 * body through the delegate's transform hooks first. onRequestDone hands the finished Response to
 * the ReplayListener, through onError or onSuccess depending on isErrorResponse.
 */
package com.galdalor.android.rendering.inner.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to replay Request before Challenge.
 */
@Deprecated
public final class ReplayRequestStep extends FidoUafStep {
    /**
     * Instantiates a new Replay request step.
     *
     * @param requestStepDelegate (RequestStepDelegate) Delegate of the RequestStep.
     * @param listener            (ReplayListener) Replay listener of the step.
     */
    public ReplayRequestStep(@NonNull RequestStepDelegate requestStepDelegate,
            @NonNull ReplayListener listener) {
        // The casts in this class to RequestStepDelegate and ReplayListener rely on the
        // constructor having received exactly these two types.
        super(requestStepDelegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        Request request = ((RequestStepDelegate) delegate).getRequest();
        NetworkConnectorBuilder builder = ((RequestStepDelegate) delegate).getNetworkConnectorBuilder(
                request.getUri().toString());
        // The request's method string is looked up in RequestMethods by name with valueOf, so it
        // must match one of its names exactly.
        builder.addRequestMethod(RequestMethods.valueOf(request.getRequestMethod()));

        // Headers
        Map<String, String> requestHeaders = request.getHeaders();
        // A null header map is replaced by a new empty HashMap, so transformHeaders always
        // receives a map and a delegate can still add headers when the request has none.
        if (requestHeaders == null) {
            builder.addHeaders(((RequestStepDelegate) delegate).transformHeaders(new HashMap<>()));
        } else {
            builder.addHeaders(((RequestStepDelegate) delegate).transformHeaders(requestHeaders));
        }

        // Body
        String requestBody = request.getBody();
        // A null body becomes "" before transformBody runs, so a bodiless request is sent with
        // whatever the delegate returns for an empty string.
        if (requestBody == null) {
            builder.addBody(((RequestStepDelegate) delegate).transformBody(""));
        } else {
            builder.addBody(((RequestStepDelegate) delegate).transformBody(requestBody));
        }
        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        // The result is cast to Response, and any other type throws ClassCastException. An error
        // response goes to onError and any other response goes to onSuccess.
        Response response = (Response) result;
        if (response.isErrorResponse()) {
            ((ReplayListener) listener).onError(response);
        } else {
            ((ReplayListener) listener).onSuccess(response);
        }
    }
}
