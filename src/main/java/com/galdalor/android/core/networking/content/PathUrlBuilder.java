package com.galdalor.android.core.networking.content;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.io.UnsupportedEncodingException;

/**
 * Helper class to generate url for a content stream or a repository.
 *
 */

public abstract class PathUrlBuilder {

    /**
     * Must be set through setConfiguration before buildUrl or buildConnector, which read it
     * without checks.
     */
    BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Builds the url for a content stream / repository based on the path information.
     *
     * @param path     Content path to the content stream.
     * @param repoName Content repository name.
     * @return url to the content stream / repository.
     * @throws UnsupportedEncodingException
     */
    public abstract String buildUrl(String path, String repoName) throws UnsupportedEncodingException;

    /**
     * Builds a GET connector for the URL from buildUrl. Caching is enabled only when debug mode is
     * off, so debug builds never turn the cache on here.
     */
    public final NetworkConnector buildConnector(String path, String repoName) throws UnsupportedEncodingException {
        NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(buildUrl(path, repoName));
        if (!configuration.getDevelopment().isDebugEnabled()) {
            connectorBuilder.enableCache(true);
        }
        connectorBuilder.addRequestMethod(RequestMethods.GET);
        return connectorBuilder.buildConnection();
    }
}
