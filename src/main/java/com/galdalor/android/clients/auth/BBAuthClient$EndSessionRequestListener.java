/*
 * Handles the logout response. Only a non-error response clears local session data: the stored
 * cookies, the default headers added at login and the token map. It then reports
 * SessionState.NONE. On an error it only logs a warning, and the listener is never called.
 */
package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBAuthClient$EndSessionRequestListener implements RequestListener {
    private BBAuthClient client;
    private AuthClientListener listener;

    public BBAuthClient$EndSessionRequestListener(BBAuthClient client, AuthClientListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;
        if (!response.isErrorResponse()) {
            this.client.getBbCookieStorageManager().removeCookies();
            BBLogger.info(BBAuthClient.getLogTag(), "Session ended correctly");
            this.client.clearConfiguration();
            // The headers are removed using the token map before the next line sets it to null.
            // Swapping the two lines would pass null here.
            NetworkConnectorBuilder.Configurations.removeHeaders(BBAuthClient.readAuthTokens(this.client));
            BBAuthClient.setAuthTokens(this.client, null);
            this.listener.checkSessionState(SessionState.NONE);
        } else {
            BBLogger.warning(BBAuthClient.getLogTag(), "ResponseCodes when finishing session in the server :" + response.getErrorMessage());
        }
    }
}
