package com.galdalor.android.utils.net;

import com.galdalor.android.core.networking.error.ErrorResolverRegistry;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.List;

/**
 * This class has instructions to handle the server responses
 */
public final class ServerRequestProcessor {

    private final RequestListener<Response> requestListener;
    private int requestCode;
    private BBCookieStorageManager cookieManager;

    /**
     * Parse the error message from the Response
     *
     * @param response         raw response object from server
     * @param networkConnector networkConnector instance of the request
     * @param privateListener  listener that gets the success/fail status response
     * @return true if does not need to process the error message ( if on error handler is not implemented - this method will do no implementation)
     */
    public static boolean handleErrorResponse(Response response, NetworkConnector networkConnector,
            ErrorResponseListener privateListener) {
        // Resolvers are looked up by status code. With no resolver, or a response that is not an
        // error, the response passes through untouched.
        ErrorResponseResolver errorResponseResolver = ErrorResolverRegistry.getInstance().getResolver(response.getResponseCode());
        if (errorResponseResolver == null || !response.isErrorResponse()) {
            networkConnector.nullifyBody();
            return true;
        }
        Response errorResponse = new Response(response.getResponseCode(), 0, response.getErrorMessage(),
                response.getHeaders(), response.getByteResponse());
        // Built before nullifyBody so the resolver's request still carries the body that was sent.
        // Needs a non-null request method and a URL that URI.create accepts, or this throws.
        Request request = new Request(networkConnector.getHeaders(), networkConnector.getBody(),
                networkConnector.getRequestMethod().toString(), URI.create(networkConnector.getRequestUrl()));
        networkConnector.nullifyBody();
        // If the resolver declines, the caller delivers the response as usual.
        boolean canParseErrorResponse = errorResponseResolver.canHandleResponse(errorResponse, request);
        if (canParseErrorResponse) {
            errorResponseResolver.handleResponse(errorResponse, request, privateListener);
            // The resolver now owns completion and reports back through privateListener.
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param requestListener Listener to handle the server response
     * @param requestCode Request code for each response
     */
    public ServerRequestProcessor(RequestListener<Response> requestListener,
            int requestCode) {
        this.requestListener = requestListener;
        this.requestCode = requestCode;
    }

    public final void deliverResponse(Response response, String url) {
        // The request code is set on every delivery, so the response must be non-null.
        response.setRequestCode(requestCode);
        if (response.getHeaders() == null) {
            requestListener.onRequestDone(response);
            return;
        }

        /* Obtains and persists the cookies */
        List<String> cookies = response.getHeaders().get("Set-Cookie");
        if (cookies != null) {
            for (String cookieString : cookies) {
                // The cookie manager is created on the first cookie only and reused for later
                // deliveries from this processor.
                if (cookieManager == null) {
                    cookieManager = new BBCookieStorageManager();
                    cookieManager.init();
                }
                cookieManager.setCookieForURL(cookieString, url);
            }
        }
        requestListener.onRequestDone(response);
    }

    public final void notifyCancelled(String url) {
        requestListener.onCancelled(url);
    }
}
