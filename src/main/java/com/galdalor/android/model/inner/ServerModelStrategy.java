package com.galdalor.android.model.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.parser.RenderableParser;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.FileStorage;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.items.App;
import com.galdalor.android.modules.inner.BBModelModule;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runs the request on a ServerRequestWorker and reports to the listener from onRequestDone. It
 * sends stored ETags so the server can answer 304.
 */
public class ServerModelStrategy implements ModelLoader, RequestListener {

    private static final String TAG = "g";

    private Context context;

    /**
     * Container for the {@link NetworkConnector} that holds the Runnable http connection.
     */
    private final NetworkConnector connector;

    /**
     * Listener provided by the user.
     */
    private ModelListener<Model> listener;

    /**
     * Type of the {@link CacheType}.
     */
    private CacheType cacheType;

    /**
     * Executes when host app loads model from server.
     */
    @Override
    final public void load(@NonNull ModelListener<Model> listener, @NonNull CacheType cacheType) {
        // The cache type and listener are stored before the worker starts, because onRequestDone
        // and cacheResponse read them later.
        this.cacheType = cacheType;
        this.listener = listener;
        BBLogger.info(TAG, "Attempt to get the model from the server");
        // With caching on, a stored non-empty ETag is sent as If-None-Match, but only if the
        // connector has a header map. With NONE, connection caches are turned off and no ETag is
        // sent.
        if (!CacheType.NONE.equals(cacheType)) {
            String etag = BBModelModule.getEtag(cacheType);
            if (etag != null && !etag.isEmpty() && connector.getHeaders() != null) {
                connector.getHeaders().put("If-None-Match", etag);
            }
        } else {
            connector.setUseCaches(false);
        }
        ServerRequestWorker worker = new ServerRequestWorker(connector, this);
        worker.start();
    }

    /**
     * Tries to create a BBModel from the server response and runs the validation logic.
     *
     * @param response Received from the server
     */
    @SuppressWarnings(value = {"unchecked"})
    private void handleResponse(Response response) {
        BBLogger.info(TAG, "Model read successfully from server");
        // User-group hashes are taken from the headers before parsing, so they are updated even
        // when the model turns out invalid.
        storeUserGroups(response.getHeaders());
        Renderable inAppModel = RenderableParser.parse2(response.getStringResponse());
        if (((App) inAppModel).isValid()) {
            // Only a valid model is cached, so a later 304 replays a body that has already passed
            // validation.
            cacheResponse(response);
            BBModel model = new BBModel(inAppModel);
            BBLogger.info(TAG, "Model validation successful");
            listener.onModelReady(model);
        } else {
            BBLogger.error(TAG, "ResponseCodes with Model validation");
            response.setResponseCode(ErrorCodes.INVALID_MODEL.getCode());
            response.setErrorMessage("Model is invalid");
            listener.onError(new Response(response));
        }
    }

    /**
     * Reads the security headers from response and tries to parse header hashes into a list.
     * Once that is done, knownHashes is updated.
     *
     * @param headers to be stored.
     */
    private void storeUserGroups(Map<String, List<String>> headers) {
        // Without headers, the known hashes stay unchanged. With headers but no "user-groups",
        // they are reset to an empty list. Values are not trimmed: "a, b" and "c" give [a, " b",
        // c].
        if (headers != null) {
            List<String> hashes = new ArrayList<>();
            List<String> receivedUserGroupHashes = headers.get("user-groups");
            if (receivedUserGroupHashes != null) {
                for (String commaDelimitedUserGroups : receivedUserGroupHashes) {
                    if (commaDelimitedUserGroups != null && !commaDelimitedUserGroups.isEmpty()) {
                        hashes.addAll(Arrays.asList(commaDelimitedUserGroups.split(","))); //splitting the string by comma delimiter and converting it to array, which is then added to the list
                    }
                }
            }
            SecurityViolationReporter.setKnownHashes(hashes); //update the knownHashes.
        }
    }

    /**
     * Creates a new instance of the {@link ServerModelStrategy} implementation.
     *
     * @param connector a {@link NetworkConnector} holding the http connection data
     * @param context   provided by the host app
     */
    public ServerModelStrategy(NetworkConnector connector, Context context) {
        this.connector = connector;
        this.context = context;
    }

    private void cacheResponse(Response response) {
        // When we have response, we have to put up Etag to shared Pref (if exists)
        if (!CacheType.NONE.equals(cacheType)) {
            // The first Etag value keys both the stored ETag and the file holding the body.
            // onRequestDone reads that file back on a 304.
            final List<String> etagList = response.getHeaders() == null ? null : response.getHeaders().get("Etag");
            if (etagList != null && !etagList.isEmpty()) {
                BBModelModule.storeEtag(cacheType, etagList.get(0));
                FileStorage.writeToFile(etagList.get(0), response.getStringResponse(), context);
            }
        }
    }


    @Override
    public void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;
        if (response.isErrorResponse()) {
            BBLogger.error(TAG, "ResponseCodes when reading Model from server:  " + response.getErrorMessage());
            listener.onError(new Response(response)); //..otherwise call onError method and prevent model to be rendered.
        } else {
            // A 304 carries no body, so the cached body is loaded using the response's Etag
            // header. If that header or its cached file is missing, the listener gets an error.
            // Otherwise the body is parsed and validated like a fresh one.
            if (response.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                final List<String> etagList = response.getHeaders() == null ? null : response.getHeaders().get("Etag");
                final String etag = etagList == null || etagList.isEmpty() ? null : etagList.get(0);
                final String cached = etag == null ? null : FileStorage.readFromFile(etag, context);
                if (cached == null) {
                    BBLogger.error(TAG, "Cached model not found");
                    response.setErrorMessage("Cached model not found");
                    listener.onError(new Response(response));
                    return;
                }
                response.setByteResponse(cached.getBytes());
                handleResponse(response);
                BBLogger.info(TAG, "Model read successfully from cache");
            } else {
                handleResponse(response);
            }
        }
    }
}
