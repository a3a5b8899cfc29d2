/*
 * Sends requests over the network on background workers and tracks each in-flight request in
 * activeRequests, keyed by the Request itself. execute checks connectivity, builds a
 * NetworkConnector, starts a worker whose results pass through a RequestListenerAdapter, and
 * records the worker. The adapter delivers a result only while that entry exists and removes it
 * afterwards. cancel removes the entry, so a late result from a cancelled worker is dropped, and
 * listenToCancelRequests decides whether cancellations reach the listener as errors.
 */
package com.galdalor.android.dbs.dataproviders;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.galdalor.android.utils.net.Cancellable;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.SimpleServerRequestWorker;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.net.MalformedURLException;
import java.util.concurrent.ConcurrentHashMap;

@DoNotObfuscate
public class NetworkDBSDataProvider implements DBSDataProvider {

    private static final String LOGTAG = NetworkDBSDataProvider.class.getSimpleName();

    /**
     * Package-private so RequestListenerAdapter can check and remove entries when results arrive;
     * lookups rely on Request equality, so a second equal request replaces the first one's entry.
     */
    final ConcurrentHashMap<Request, Cancellable> activeRequests = new ConcurrentHashMap<>();
    private final Context context;
    /**
     * False until listenToCancelRequests is called, so by default cancellations are not reported
     * to listeners.
     */
    private boolean listenToCancelRequests;

    public NetworkDBSDataProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Get the connector for the request
     *
     * @param request a request that executes by this {@link DBSDataProvider}
     * @return {@link NetworkConnector} which serves for handling a request
     * @throws MalformedURLException when there is a problem with URL string
     */
    @NonNull
    @ForTesting
    public NetworkConnector buildConnectionForRequest(@NonNull Request request)
            throws MalformedURLException {
        NetworkConnectorBuilder connectionBuilder;
        // Copies the request's URI, method, body and headers into the builder; a failure
        // converting the URI to a URL is caught by execute and reported through onError.
        connectionBuilder = new NetworkConnectorBuilder(request.getUri().toURL()
                .toString());
        connectionBuilder.addRequestMethod(
                RequestMethods.getRequestMethod(request.getRequestMethod()));
        connectionBuilder.addBody(request.getBody());
        connectionBuilder.addHeaders(request.getHeaders());
        return connectionBuilder.buildConnection();
    }

    @Override
    public boolean cancel(@NonNull Request request) {
        // Returns true only for a tracked task that reports itself cancellable and has not
        // finished; an untracked or finished request is left in place and yields false.
        Cancellable task = activeRequests.get(request);
        if (task != null && task.isCancellable()
                && ((ServerRequestWorker) task).getStatus() != AsyncTask.Status.FINISHED) {
            ((ServerRequestWorker) task).cancel(true);
            // Removing the entry makes the adapter drop any result the cancelled worker still
            // delivers.
            activeRequests.remove(request);
            return true;
        }
        BBLogger.warning(LOGTAG, "failed to cancel the request");
        return false;
    }

    /**
     * Executes request to request data from network, using {@link ServerRequestWorker} on the main
     * thread and {@link SimpleServerRequestWorker} on any other thread
     *
     * @param request          a request that executes by this {@link DBSDataProvider}
     * @param externalCallback {@link DBSDataProviderListener} callback to receive results from
     *                         server
     */
    @Override
    public void execute(final @NonNull Request request,
            final @NonNull DBSDataProviderListener externalCallback) {
        // Without connectivity the listener gets a NO_INTERNET error, and no worker or
        // activeRequests entry is created.
        if (!isConnected()) {
            externalCallback.onError(
                    new Response("No internet connection", ErrorCodes.NO_INTERNET));
            return;
        }
        try {
            RequestListenerAdapter requestListenerAdapter = new RequestListenerAdapter(this,
                    externalCallback, request);
            //check thread executor
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Off the main thread the simple worker is used and is recorded before execute, so
                // its entry exists before it can report back.
                SimpleServerRequestWorker task = new SimpleServerRequestWorker(
                        buildConnectionForRequest(
                                request), requestListenerAdapter);
                activeRequests.put(request, task);
                task.execute();
            } else {
                ServerRequestWorker task = new ServerRequestWorker(
                        buildConnectionForRequest(request),
                        requestListenerAdapter);
                // On the main thread the worker runs on the shared AsyncTask pool and is recorded
                // right after start; the adapter delivers only results whose request is present in
                // activeRequests.
                task.start(AsyncTask.THREAD_POOL_EXECUTOR);
                activeRequests.put(request, task);
            }
        } catch (Exception e) {
            // Catches connector build failures and any other exception from worker setup, and
            // reports the message in an error response instead of throwing.
            BBLogger.debug(LOGTAG, e, "Connection exception");
            Response errorResponse = new Response();
            errorResponse.setErrorMessage(e.getLocalizedMessage());
            externalCallback.onError(errorResponse);
        }
    }

    @ForTesting
    public boolean isConnected() {
        return ConfigurationCryptoStore.isNetworkAvailable(context);
    }

    public void listenToCancelRequests(boolean listenToCancelRequests) {
        this.listenToCancelRequests = listenToCancelRequests;
    }

    /**
     * Static accessor that lets RequestListenerAdapter read the private flag.
     */
    public static boolean isListeningToCancelRequests(NetworkDBSDataProvider networkDBSDataProvider) {
        return networkDBSDataProvider.listenToCancelRequests;
    }
}
