/*
 * Template for portal GET requests: subclasses build the URL and headers from the cookie, language
 * and targeting values, and buildConnection assembles them into a NetworkConnector.
 */
package com.galdalor.android.core.networking.portal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

public abstract class PortalRequestBase {

    /**
     * Marked nullable, but both subclasses read it in getUrl, so it must be set before
     * buildConnection.
     */
    @Nullable
    BBConfiguration configuration;

    public final void setConfiguration(@Nullable BBConfiguration configuration) {
        this.configuration = configuration;
    }


    public abstract String getUrl();

    public abstract Map<String, String> getHeaders(@NonNull String cookie, @NonNull String language, @NonNull Map<String, String> targeting);

    @NonNull
    public final NetworkConnector buildConnection(@NonNull String cookie, @NonNull String language, @NonNull Map<String, String> targeting) {
        final NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        connectorBuilder.addRequestMethod(RequestMethods.GET)
                .addHeaders(getHeaders(cookie, language, targeting));
        return connectorBuilder.buildConnection();
    }


}
