package com.galdalor.android.utils.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.task.AbstractTask;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Default task to handle server requests.
 */
@DoNotObfuscate
public class ServerRequestWorker extends AbstractTask implements ErrorResponseListener, Cancellable {

    private static final String LOGTAG = ServerRequestWorker.class.getSimpleName();

    @NonNull
    private final NetworkConnector networkConnector;

    @NonNull
    private final ServerRequestProcessor serverRequestProcessor;

    /**
     * Holds the first response, so a failure reported later by an error resolver still delivers
     * what the server returned first.
     */
    @Nullable
    private Response originalResponse;

    /**
     * Worker to perform server requests
     *
     * @param networkConnector: is the instance of the class in charge of handling the server request.
     * @param privateListener:  listener for responses
     */
    public ServerRequestWorker(@NonNull final NetworkConnector networkConnector,
            @NonNull RequestListener<Response> privateListener) {
        this(networkConnector, 0, privateListener);
    }

    /**
     * Worker to perform server requests
     *
     * @param networkConnector: is the instance of the class in charge of handling the server request.
     * @param requestCode:      for identification of multiple requests
     * @param privateListener:  listener for responses
     */
    public ServerRequestWorker(@NonNull NetworkConnector networkConnector, int requestCode,
            @NonNull RequestListener<Response> privateListener) {
        this.networkConnector = networkConnector;
        this.serverRequestProcessor = new ServerRequestProcessor(privateListener, requestCode);
    }

    @Nullable
    @Override
    public Response inBackground() {
        BBLogger.info(LOGTAG, "Requesting at " + networkConnector.getRequestUrl());
        // A task that is already cancelled never opens a connection.
        return isCancelled() ? null : networkConnector.connect();
    }

    @Override
    public void onCancelled(Object object) {
        super.onCancelled(object);
        // Cancellation is reported to the listener by URL instead of through a response.
        serverRequestProcessor.notifyCancelled(networkConnector.getRequestUrl());
    }

    @Override
    public void onTaskDone(Object result) {
        Response response = (Response) result;
        // Once cancelled, nothing is delivered from here; onCancelled has already notified the
        // listener.
        if (isCancelled()) {
            return;
        }

        // Only the first response is kept; later calls leave it in place.
        if (originalResponse == null) {
            originalResponse = response;
        }

        // True means no resolver claimed the response, so it goes straight to the listener. False
        // means the resolver will finish by calling one of the requestDid methods below.
        if (ServerRequestProcessor.handleErrorResponse(response, networkConnector, this)) {
            serverRequestProcessor.deliverResponse(response, networkConnector.getRequestUrl());
        }
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public void requestDidFail() {
        serverRequestProcessor.deliverResponse(originalResponse, networkConnector.getRequestUrl());
    }

    @Override
    public void requestDidFailWithResponse(@NonNull Response response) {
        // The resolver's response is attached as the cause, but the original response is the one
        // delivered.
        originalResponse.setCause(response);
        requestDidFail();
    }

    @Override
    public void requestDidSucceed(@NonNull Response response) {
        serverRequestProcessor.deliverResponse(response, networkConnector.getRequestUrl());
    }
}
