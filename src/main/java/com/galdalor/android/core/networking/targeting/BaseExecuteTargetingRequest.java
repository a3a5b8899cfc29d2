package com.galdalor.android.core.networking.targeting;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

/**
 * Abstract class for creating a targeting request.
 */
public abstract class BaseExecuteTargetingRequest {

    /**
     * Package-private so subclasses in this package can read it. setConfiguration must run before
     * createConnection, because every subclass method dereferences it.
     */
    BBConfiguration configuration;

    /**
     * Sets this targeting request configuration parameters.
     *
     * @param configuration {@link BBConfiguration} used in this request.
     */
    public final void setConfiguration(final BBConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * This creates a {@link NetworkConnector} for the abstract class endpoint {@link #getUrl()} & {@link RequestMethods#POST} and provided {@link #buildBody(Map)}
     * and {@link #getHeaders(String)}.
     *
     * @param entries entries provided for the execution.
     * @param cookie  session cookie used for the execution.
     * @return a {@link NetworkConnector} customized for the execution request.
     */
    public final NetworkConnector createConnection(Map<String, String> entries, String cookie) {

        // getUrl reads the configuration first, so an unset configuration fails here before any
        // body is built.
        NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        connectorBuilder.addRequestMethod(RequestMethods.POST);
        // The body is built before the headers. For execute requests this is the step that adds
        // "type" and "portal" to the caller's entries map.
        connectorBuilder.addBody(buildBody(entries));
        // Headers depend only on the cookie and the configuration, not on the body.
        connectorBuilder.addHeaders(getHeaders(cookie));
        return connectorBuilder.buildConnection();
    }

    /**
     * Get the url for this request.
     *
     * @return url for this request.
     */
    public abstract String getUrl();

    /**
     * Get the request execution body.
     *
     * @param entries entries to send in the body.
     * @return request body for the execution.
     */
    public abstract String buildBody(Map<String, String> entries);

    /**
     * Get the header for this request.
     *
     * @param sessionTokenCookie session cookie used in this request.
     * @return headers for this request.
     */
    public abstract Map<String, String> getHeaders(String sessionTokenCookie);
}
