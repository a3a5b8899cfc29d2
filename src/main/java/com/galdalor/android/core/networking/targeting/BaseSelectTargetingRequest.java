package com.galdalor.android.core.networking.targeting;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

/**
 * Abstract class for creating a targeting request.
 */
public abstract class BaseSelectTargetingRequest {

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
     * This creates a {@link NetworkConnector} for the abstract class endpoint {@link #getUrl()} & {@link RequestMethods#POST} and provided {@link #buildBody(SelectTargetingBody)}
     * and {@link #getHeaders(String)}.
     *
     * @param requestBody the select targeting request body.
     * @param cookie      session cookie used for the execution.
     * @return a {@link NetworkConnector} customized for the select request.
     */
    public final NetworkConnector createConnection(SelectTargetingBody requestBody, String cookie) {
        // Same order as the execute request: URL, method, body, then headers.
        NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        connectorBuilder.addRequestMethod(RequestMethods.POST);
        // The body is serialized to a string here. Changes made to the SelectTargetingBody
        // afterwards do not reach this connection.
        connectorBuilder.addBody(buildBody(requestBody));
        // The cookie is passed to getHeaders, which also reads the CSRF token from it.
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
     * Get the request Select body.
     *
     * @param requestBody target body to be sent.
     * @return request body for the select request.
     */
    public abstract String buildBody(SelectTargetingBody requestBody);

    /**
     * Get the header for this request.
     *
     * @param sessionTokenCookie session cookie used in this request.
     * @return headers for the select request.
     */
    public abstract Map<String, String> getHeaders(String sessionTokenCookie);
}
