/*
 * Template for logout requests: subclasses give the URL and headers, and buildConnection wraps
 * them in a POST NetworkConnector without adding any parameters.
 */
package com.galdalor.android.core.networking.logout;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

public abstract class LogoutRequestBase {

    /**
     * Package-private so subclasses can read the server settings. It must be set before
     * buildConnection.
     */
    BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }

    public abstract String getUrl();

    public abstract Map<String, String> getHeaders(String jSessionID, String csrfToken);

    /**
     * Both arguments are passed unchanged to getHeaders.
     */
    public final NetworkConnector buildConnection(String jSessionID, String csrfToken) {
        final NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        connectorBuilder.addRequestMethod(RequestMethods.POST)
                .addHeaders(getHeaders(jSessionID, csrfToken));
        return connectorBuilder.buildConnection();
    }




}
