/*
 * Bridges one request's worker callbacks to a DBSDataProviderListener, using the owning
 * NetworkDBSDataProvider's cancellation flag and its map of active requests.
 */
package com.galdalor.android.dbs.dataproviders;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

public final class RequestListenerAdapter implements RequestListener {

    private NetworkDBSDataProvider executor;
    private final DBSDataProviderListener listener;
    private final Request request;

    public RequestListenerAdapter(NetworkDBSDataProvider executor, DBSDataProviderListener listener, Request request) {
        this.executor = executor;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void onCancelled(@NonNull String message) {
        // A cancellation becomes an error callback only when the provider has been told to listen
        // for it.
        if (NetworkDBSDataProvider.isListeningToCancelRequests(executor)) {
            listener.onError(new Response(String.format("Request %s was cancelled", message), ErrorCodes.REQUEST_CANCELLED));
        }
    }

    @Override
    public final void onRequestDone(@NonNull Object object) {

        // The worker's result must be a Response; any other object throws ClassCastException here.
        Response response = (Response) object;
        // Check if activeRequests list has this request
        // if YES, call onSuccess|onError of listener
        // if NO, skip callback because request was cancelled and removed from the list
        if (executor.activeRequests.containsKey(request)) {
            if (response.isErrorResponse()) {
                listener.onError(response);
            } else {
                listener.onSuccess(response);
            }
            // Removing the entry after the callback ends tracking, so a later cancel for this
            // request returns false.
            executor.activeRequests.remove(request);
        }
    }
}
