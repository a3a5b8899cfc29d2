/*
 * Step that sends a request supplied by a RequestStepDelegate and hands the result to a
 * RequestStepListener. buildConnector copies the request's URI, method, headers and body into the
 * builder the delegate returns. The delegate can transform the headers and body before they are
 * added. onRequestDone sends the response to onError or onResponse depending on isErrorResponse.
 */
package com.galdalor.android.identity.common.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.Map;

public final class FidoRequestStep extends FidoUafStep {

    public FidoRequestStep(@NonNull RequestStepDelegate delegate, @NonNull RequestStepListener listener) {
        super(delegate, listener);
    }

    // Builds the connector from the delegate's request; missing headers or body are replaced by empty ones.
    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        // The constructor accepts only a RequestStepDelegate and a RequestStepListener, which is
        // why these casts of the inherited fields hold.
        Request request = ((RequestStepDelegate) delegate).buildRequest();
        NetworkConnectorBuilder networkConnectorBuilder = ((RequestStepDelegate) delegate).getNetworkConnectorBuilder(request.getUri().toString());
        // The method string goes through RequestMethods.valueOf, so it must name one of that
        // type's values.
        networkConnectorBuilder.addRequestMethod(RequestMethods.valueOf(request.getRequestMethod()));
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            networkConnectorBuilder.addHeaders(((RequestStepDelegate) delegate).transformHeaders(headers));
        } else {
            networkConnectorBuilder.addHeaders(((RequestStepDelegate) delegate).transformHeaders(new HashMap<>()));
        }
        String body = request.getBody();
        if (body != null) {
            // transformBody also runs on the empty fallback, so a delegate can supply a body when
            // the request has none.
            networkConnectorBuilder.addBody(((RequestStepDelegate) delegate).transformBody(body));
        } else {
            networkConnectorBuilder.addBody(((RequestStepDelegate) delegate).transformBody(""));
        }
        return networkConnectorBuilder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object object) {
        // The cast relies on the worker delivering a Response, which matches IdentityStep
        // implementing RequestListener<Response>.
        Response response = (Response) object;
        if (response.isErrorResponse()) {
            ((RequestStepListener) listener).onError(response);
        } else {
            ((RequestStepListener) listener).onResponse(response);
        }
    }
}
