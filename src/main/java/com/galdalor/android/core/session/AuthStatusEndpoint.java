/*
 * Supplies the auth status path that ServerEndpoint appends to the configured server URL.
 */
package com.galdalor.android.core.session;

public final class AuthStatusEndpoint extends ServerEndpoint {

    @Override
    public final String getUrlTemplate() {
        return "%s/api/auth/status";
    }
}
