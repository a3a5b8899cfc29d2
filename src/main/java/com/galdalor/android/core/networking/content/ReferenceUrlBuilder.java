package com.galdalor.android.core.networking.content;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helper class to generate url for a content stream using content reference.
 *
 */

public abstract class ReferenceUrlBuilder {

    /**
     * Must be set through setConfiguration before buildConnector. It supplies the server URL and
     * the debug flag.
     */
    BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Builds a GET connector for a content stream based on the reference information.
     *
     * @param reference Content reference to the content stream.
     * @return connector to the content stream.
     * @throws UnsupportedEncodingException
     */
    public final NetworkConnector buildConnector(@NonNull String reference) throws UnsupportedEncodingException {
        String url;
        String[] refParts = reference.split(":");
        // Expects exactly three colon-separated parts, for example "cs:repo:ref". The first part
        // is ignored, repo fills the path, and ref is URL-encoded.
        if (refParts.length != 3) {
            BBLogger.error("l",
                    "Following reference for content is invalid (please use format cs:repo:ref) : " + reference);
            // An invalid reference is logged, but a connector is still built, with an empty URL.
            url = "";
        } else {
            url = String.format(getUrlFormat(), configuration.getExperienceConfiguration().getServerURL(), refParts[1],
                    URLEncoder.encode(refParts[2], "UTF-8"));
        }
        NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(url);
        if (!configuration.getDevelopment().isDebugEnabled()) {
            connectorBuilder.enableCache(true);
        }
        connectorBuilder.addRequestMethod(RequestMethods.GET);
        return connectorBuilder.buildConnection();
    }

    /**
     * Must contain three %s, filled in this order: server URL, repository name, encoded reference.
     */
    public abstract String getUrlFormat();
}
