package com.galdalor.android.core.networking.content;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.io.UnsupportedEncodingException;

/**
 * Base class for builders that turn a content reference into a relationship URL and a GET
 * connector. The configuration must be set first.
 */
public abstract class RelationshipUrlBuilder {

    BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Builds the url for the relationship of the content path.
     *
     * @param reference Content reference to the content.
     * @return url to the relationship of the content.
     * @throws UnsupportedEncodingException
     */
    public abstract String buildUrl(String reference) throws UnsupportedEncodingException;

    /**
     * Caching is enabled only outside debug mode. An empty URL from buildUrl is passed to the
     * connector unchanged.
     */
    public final NetworkConnector buildConnector(String reference) throws UnsupportedEncodingException {
        NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(buildUrl(reference));
        if (!configuration.getDevelopment().isDebugEnabled()) {
            connectorBuilder.enableCache(true);
        }
        connectorBuilder.addRequestMethod(RequestMethods.GET);
        return connectorBuilder.buildConnection();
    }
}
