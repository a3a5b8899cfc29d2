/*
 * Receives the raw reply of the re-auth GET and maps it through
 * AuthenticationData.mapDeclinedResponse. The mapped response goes to the ReAuthCallback as a
 * failure when it is an error response, and as a success otherwise.
 */
package com.galdalor.android.identity.reauth.oauth;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

public final class ReAuthResponseListener implements RequestListener {
    private ReAuthRequest.ReAuthCallback callback;

    public ReAuthResponseListener(ReAuthRequest.ReAuthCallback reAuthCallback) {
        this.callback = reAuthCallback;
    }

    @Override
    public final void onRequestDone(@NonNull Object obj) {
        // The cast expects the worker to deliver a Response; any other object throws
        // ClassCastException here.
        Response mapDeclinedResponse = AuthenticationData.mapDeclinedResponse((Response) obj);
        if (mapDeclinedResponse.isErrorResponse()) {
            this.callback.onReAuthFailed(mapDeclinedResponse);
        } else {
            this.callback.onReAuthSuccess(mapDeclinedResponse);
        }
    }
}
