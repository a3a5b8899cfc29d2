package com.galdalor.android.utils.net;

import androidx.annotation.NonNull;

import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Performs a server request on the calling thread and delivers the response to the listener.
 */

public final class SimpleServerRequestWorker implements ErrorResponseListener, Cancellable {

    private static final String LOGTAG = "b";
    private Response originalResponse;

    private NetworkConnector networkConnector;
    private ServerRequestProcessor serverRequestProcessor;

    /**
     * Worker to perform server requests.
     *
     * @param networkConnector: is the instance of the class in charge of handling the server request.
     * @param privateListener:  The listener for the response of the requests
     */
    public SimpleServerRequestWorker(@NonNull final NetworkConnector networkConnector,
            @NonNull RequestListener<Response> privateListener) {
        this(networkConnector, 0, privateListener);
    }

    /**
     * Worker to perform server requests.
     *
     * @param networkConnector: is the instance of the class in charge of handling the server request.
     * @param privateListener:  The listener for the response of the requests
     */
    private SimpleServerRequestWorker(@NonNull final NetworkConnector networkConnector, int requestCode,
            @NonNull RequestListener<Response> privateListener) {
        this.networkConnector = networkConnector;
        // Responses from this worker always carry request code 0.
        serverRequestProcessor = new ServerRequestProcessor(privateListener, 0);
    }

    /**
     * Executes the request and delivers the response.
     */
    public void execute() {
        BBLogger.info(LOGTAG, "Requesting at " + networkConnector.getRequestUrl());
        // Blocks the calling thread until the connector returns.
        Response response = networkConnector.connect();
        // The first response is kept across repeated execute calls and is delivered if a resolver
        // later reports failure.
        if (originalResponse == null) {
            originalResponse = response;
        }
        // True means deliver now; false means a resolver will call back one of the methods below.
        if (ServerRequestProcessor.handleErrorResponse(response, networkConnector, this)) {
            serverRequestProcessor.deliverResponse(response, networkConnector.getRequestUrl());
        }
    }

    @Override
    public void requestDidFail() {
        serverRequestProcessor.deliverResponse(originalResponse, networkConnector.getRequestUrl());
    }

    @Override
    public void requestDidFailWithResponse(@NonNull Response response) {
        // The resolver's response is attached as the cause of the original before that original is
        // delivered.
        originalResponse.setCause(response);
        requestDidFail();
    }

    @Override
    public void requestDidSucceed(@NonNull Response response) {
        serverRequestProcessor.deliverResponse(response, networkConnector.getRequestUrl());
    }
}
