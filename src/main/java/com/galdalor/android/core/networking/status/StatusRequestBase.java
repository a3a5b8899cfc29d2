/*
 * Template for status-check GET requests: subclasses give a format string with three %s slots,
 * getUrl fills them with values from configuration and the app version, and buildConnection wraps
 * the result in a connection with no headers.
 */
package com.galdalor.android.core.networking.status;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

public abstract class StatusRequestBase {

    protected BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }


    public abstract String getUrlTemplate();

    public final NetworkConnector buildConnection() {
        final NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        connectorBuilder.addRequestMethod(RequestMethods.GET);
        return connectorBuilder.buildConnection();
    }

    public String getUrl() {
        // Slots are filled in order: server URL, experience, app version. The portal template with
        // S, retail and 1.2 gives S/portals/retail/mobile/status?version=1.2&platform=android, and
        // the values are inserted unencoded.
        return String.format(getUrlTemplate(),
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getExperience(),
                Backbase.getAppVersion());
    }


}
