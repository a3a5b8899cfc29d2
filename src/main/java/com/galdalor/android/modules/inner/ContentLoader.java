/*
 * Fetches content items asynchronously from three kinds of reference: a repository plus path, a
 * "cs:" reference, or a "rel:" reference. Each path picks a URL builder from
 * NetworkingVersionRegistry based on the current configuration and builds a connector from it. It
 * runs the request on a ServerRequestWorker in the AsyncTask thread pool and hands the response to
 * deliverResponse, which calls the listener with an error or a BBContentItem. A "cs:" reference
 * naming @portalRepository depends on setPortalRepository having been called first.
 */
package com.galdalor.android.modules.inner;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.networking.content.PathUrlBuilder;
import com.galdalor.android.core.networking.content.ReferenceUrlBuilder;
import com.galdalor.android.core.networking.content.RelationshipUrlBuilder;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.io.UnsupportedEncodingException;

public final class ContentLoader {

    //region FIELDS

    private static final String LOG_TAG = "a";

    private String portalRepository;
    //endregion

    //region PUBLIC METHODS

    public final void setPortalRepository(@NonNull String safeRepo) {
        portalRepository = safeRepo;
    }


    /**
     * Returns at once. If no builder exists for the configured version, or encoding fails, it only
     * logs, and the listener gets no callback.
     */
    public final void loadContentByPath(@NonNull String repository, @NonNull String path, @NonNull final ContentListener contentListener) {
        PathUrlBuilder urlBuilder = NetworkingVersionRegistry.getRequestFactory(BBConfigurationManager.getConfiguration());

        try {
            if (urlBuilder == null) {
                BBLogger.error(LOG_TAG, "No Content By Path Strategy for bbVersion " + BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion());
            } else {
                NetworkConnector connector = urlBuilder.buildConnector(repository, path);
                executeRequest(connector, new RequestListener() {

                    @Override
                    public void onRequestDone(@NonNull Object result) {
                        Response response = (Response) result;
                        deliverResponse(contentListener, response);
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            BBLogger.error(LOG_TAG, e);
        }
    }

    /**
     * Non-blocking call, use listener. The listener gets the content on success or an error
     * response otherwise.
     * <p>
     * A reference that follows neither the 'cs:<repositoryid>:<objectid>' nor the 'rel:...'
     * format, or a null reference, is reported to the listener as an error.
     *
     * @param itemId          CS Item reference, 'cs:<repositoryid>:<objectid>' or 'rel:...'.
     * @param contentListener listener for async errback callback
     */
    public final void loadContent(@Nullable String itemId, @NonNull final ContentListener contentListener) {
        // a @portalRepository reference needs onModelReady to have set the portal repository
        if (itemId == null || !itemId.matches("cs:(.*):(.*)")) {
            // Reached only for non-cs references; true only for a non-null id whose whole text
            // matches "rel:" followed by anything, such as "rel:abc". A null id or one like "xyz"
            // falls through to the error below.
            if (!(itemId == null || !itemId.matches("rel:(.*)"))) {
                RelationshipUrlBuilder urlBuilder = NetworkingVersionRegistry.getSessionFactory(BBConfigurationManager.getConfiguration());

                try {
                    if (urlBuilder == null) {
                        BBLogger.error(LOG_TAG, "No Content By Relationship Strategy for cxpVersion " + BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion());
                    } else {
                        NetworkConnector connector = urlBuilder.buildConnector(itemId);
                        executeRequest(connector, new RequestListener() {

                            @Override
                            public void onRequestDone(@NonNull Object result) {
                                Response response = (Response) result;
                                deliverResponse(contentListener, response);
                            }
                        });
                    }
                } catch (UnsupportedEncodingException e) {
                    BBLogger.error(LOG_TAG, e);
                }
            } else {
                // This is the only branch where a bad reference is reported to the listener rather
                // than only logged.
                contentListener.onError(new Response("Invalid contentRef, it should follow cs:<repositoryid>:<objectid> format", ErrorCodes.INVALID_PARAMETERS));
            }
        } else {
            // The segment after the first colon is the repository; for example,
            // "cs:@portalRepository:123" with portal "retail" becomes "cs:retail:123".
            if ("@portalRepository".equals(itemId.split(":")[1])) {
                itemId = itemId.replaceAll("@portalRepository", portalRepository);
            }

            ReferenceUrlBuilder urlBuilder = NetworkingVersionRegistry.getResponseFactory(BBConfigurationManager.getConfiguration());

            try {
                if (urlBuilder == null) {
                    BBLogger.error(LOG_TAG, "No Content By Reference Strategy for cxpVersion " + BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion());
                } else {
                    NetworkConnector connector = urlBuilder.buildConnector(itemId);
                    executeRequest(connector, new RequestListener() {

                        @Override
                        public void onRequestDone(@NonNull Object result) {
                            Response response = (Response) result;
                            deliverResponse(contentListener, response);
                        }
                    });
                }
            } catch (UnsupportedEncodingException e) {
                BBLogger.error(LOG_TAG, e);
            }
        }
    }
    //endregion

    //region HELPERS

    private static void executeRequest(@NonNull NetworkConnector connector, @NonNull RequestListener<Response> listener) {
        // Each request gets its own worker on the shared AsyncTask thread pool, so callers are
        // never blocked.
        ServerRequestWorker httpRequestWorker = new ServerRequestWorker(connector, listener);
        httpRequestWorker.start(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * An error response is copied into a new Response for onError; on success, the raw bytes are
     * wrapped in a BBContentItem for onSuccess.
     */
    public static void deliverResponse(@NonNull ContentListener contentListener, @NonNull final Response response) {
        if (response.isErrorResponse()) {
            contentListener.onError(new Response(response));
        } else {
            contentListener.onSuccess(new BBContentItem(response.getByteResponse()));
        }
    }
    //endregion
}
