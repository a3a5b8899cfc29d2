/*
 * Gets the application status and reports it to a StatusCheckerListener as a BBStatus. With a
 * network connection, it builds a request from the configured networking version and runs it on a
 * ServerRequestWorker, which calls back onRequestDone. There, a successful body is parsed with
 * Gson, written to file storage under a fixed key and then reported. Without a network connection,
 * the stored body is read and parsed instead, so offline results reflect the last successful
 * online check.
 */
package com.galdalor.android.model.status;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.networking.status.StatusRequestBase;
import com.galdalor.android.core.storage.FileStorage;
import com.galdalor.android.core.storage.Storage;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.listeners.StatusCheckerListener;
import com.galdalor.android.model.BBStatus;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Class that manages status requests
 */
public class StatusChecker implements RequestListener {

    private static final String LOG_TAG = "a";

    /**
     * cacheStatus and the offline branch both use this key, so they must agree for the stored body
     * to be found.
     */
    private static final String STATUS_CACHE_KEY = "status_check";

    private final StatusCheckerListener listener;

    private final Context context;
    private Storage cache;

    /**
     * Initialize the StatusChecker
     *
     * @param callback is the {@link StatusCheckerListener} callback for the result of the request
     * @param context  the context used for the network check and the status cache
     */
    public StatusChecker(@NonNull StatusCheckerListener callback, @NonNull Context context) {
        listener = callback;
        this.context = context;
    }

    /**
     * Executes the request to evaluate the status of the application.
     * Without network the cached status is reported instead.
     */
    public final void checkStatus() {
        boolean isNetworkAvailable = new DeviceUtils(context).isNetworkAvailable();
        if (isNetworkAvailable) {
            // The status request is chosen by the current configuration; when none is registered,
            // an error naming the experience version is logged.
            StatusRequestBase statusRequest = NetworkingVersionRegistry.getConnectionClient(BBConfigurationManager.getConfiguration());
            NetworkConnector connection = null;
            if (statusRequest == null) {
                BBLogger.error(LOG_TAG, "No Status Strategy for cxpVersion " +
                        BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion());
            } else {
                connection = statusRequest.buildConnection();
            }
            ServerRequestWorker worker = new ServerRequestWorker(connection, this);
            worker.start();
        } else {
            try {
                // The storage is created fresh for each read; a read failure becomes an error
                // callback with INVALID_CONFIGURATION.
                cache = createCache(context);
                String cachedStatus = cache.read(STATUS_CACHE_KEY);
                BBStatus status = parseStatus(cachedStatus);
                listener.onSuccess(status);
            } catch (IOException e) {
                BBLogger.error(LOG_TAG, e);
                listener.onError(new Response(e.getMessage(), ErrorCodes.INVALID_CONFIGURATION));
            }
        }
    }

    /*
        Stores the raw status in the cache; failures are only logged
    */
    private void cacheStatus(String status) {
        try {
            cache = createCache(context);
            cache.write(STATUS_CACHE_KEY, status);
        } catch (Exception e) {
            BBLogger.warning(LOG_TAG, "Cannot put status into cache");
            BBLogger.debug(LOG_TAG, e);
        }
    }

    /**
     * Gson maps the JSON onto the BBStatus fields by name, so the keys must be status and link,
     * and the status value must be the name of an AppStatus constant.
     */
    private static BBStatus parseStatus(final String status) {
        return new Gson().fromJson(status, BBStatus.class);
    }

    private static Storage createCache(Context context) {
        return new FileStorage(context);
    }

    @Override
    public void onRequestDone(@NonNull final Object object) {
        // The worker's result is cast to Response; an error response is logged and forwarded
        // unchanged.
        final Response response = (Response) object;
        if (!response.isErrorResponse()) {
            try {
                String cachedStatus = response.getStringResponse();
                BBStatus status = parseStatus(cachedStatus);
                // Parsing runs before caching, so a body that cannot be parsed is never stored and
                // leads to CANNOT_PARSE; a storage failure is only logged and success is still
                // reported.
                cacheStatus(cachedStatus);
                listener.onSuccess(status);
            } catch (Exception exception) {
                BBLogger.error(LOG_TAG, exception);
                listener.onError(new Response(exception.getMessage(), ErrorCodes.CANNOT_PARSE));
            }
        } else {
            BBLogger.error(LOG_TAG, response.getErrorMessage());
            listener.onError(response);
        }
    }
}
