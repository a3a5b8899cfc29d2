/*
 * Sends an authentication response to a BBUafAuthChallenge's action URL and wraps the parent body
 * for that challenge. With no stored error the body becomes
 * {"responseType":"uaf-auth","fidoAuthResponse":<parent body>}. A user-cancel error sends a
 * confirmation-abort body instead, and any other error yields no body. Replies go straight to the
 * listener without any status-code check.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.challenge.authentication.dto.BBUafAuthChallenge;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class ChallengeAuthStep extends AuthResponseStep {

    @NonNull
    private BBUafAuthChallenge challenge;
    @NonNull
    private Gson gson = new Gson();

    public ChallengeAuthStep(@NonNull BBUafAuthChallenge challenge,
                             @NonNull AuthStepDelegate delegate, @NonNull AuthResponseListener listener) {
        super(delegate, listener);
        this.challenge = challenge;
    }

    @Override
    public final String getResponseUrl() {
        // Only the base placeholder remains, and the action URL is appended to it as given.
        return "%s" + challenge.getActionUrl();
    }

    @Nullable
    @Override
    public final String buildResponseBody() {
        Response errorResponse = ((AuthStepDelegate) delegate).getErrorResponse();
        if (errorResponse == null) {
            final String body = super.buildResponseBody();
            if (body == null) {
                return null;
            }
            final JsonObject bodyJson = new JsonObject();
            bodyJson.addProperty("responseType", "uaf-auth");
            // The parent body is parsed back into an object so that it nests as JSON rather than
            // as an escaped string.
            bodyJson.add("fidoAuthResponse", gson.fromJson(body, JsonObject.class));
            return bodyJson.toString();
        } else if (errorResponse.getResponseCode() == BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER) {
            // A user cancel still sends a request, which tells the server the confirmation was
            // aborted.
            return "{\"responseType\":\"confirmation-abort\"}";
        }
        // Any other stored error returns null, so buildConnector forwards that error and sends
        // nothing.
        return null;
    }

    @Override
    public final void handleResponse(@NonNull Response response) {
        // The reply body is not parsed here, and any response that is not an error counts as
        // success.
        if (response.isErrorResponse()) {
            ((AuthResponseListener) listener).onError(response);
        } else {
            ((AuthResponseListener) listener).onAuthSuccess(response);
        }
    }

    @Override
    public final void onRequestDone(@NonNull Object o) {
        final Response response = (Response) o;
        handleResponse(response);
    }
}
