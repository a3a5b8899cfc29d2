/*
 * Builds an endpoint URL by filling a template supplied by a subclass with the configured server
 * URL.
 */
package com.galdalor.android.core.session;

import com.galdalor.android.core.networking.status.StatusRequestBase;

public abstract class ServerEndpoint extends StatusRequestBase {

    @Override
    public final String getUrl() {
        // The server URL replaces the template's %s; for AuthStatusEndpoint, a server URL S yields
        // S followed by /api/auth/status. configuration is inherited from StatusRequestBase.
        return String.format(getUrlTemplate(), configuration.getExperienceConfiguration().getServerURL());
    }
}
