/*
 * Maps the result of a session status request to exactly one checkSessionState call on the
 * AuthClientListener. The decision rests only on isErrorResponse; no headers or body are read.
 */
package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.modules.SessionState;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBAuthClient$SessionValidityRequestListener implements RequestListener {
    private BBAuthClient client;
    private AuthClientListener listener;

    public BBAuthClient$SessionValidityRequestListener(BBAuthClient client, AuthClientListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        // Any error response, whatever its cause, is reported as NONE. Only a successful status
        // call gives VALID.
        if (!((Response) result).isErrorResponse()) {
            // The cast above assumes the network layer passes a Response. Any other object throws
            // ClassCastException before the listener is called.
            this.listener.checkSessionState(SessionState.VALID);
        } else {
            this.listener.checkSessionState(SessionState.NONE);
        }
    }
}
