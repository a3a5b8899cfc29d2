/*
 * Sends the new password to the action URI as a JSON POST with the action token header. A
 * successful response goes unchanged to the listener. An error response is wrapped with the
 * could-not-save-password code, with the original as its cause.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;

public final class PostPasswordStep
extends IdentityStep {
    public PostPasswordStep(@NonNull PostPasswordStepDelegate delegate, @NonNull PostPasswordStepListener listener) {
        super(delegate, listener);
    }

    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Action-Token", ((PostPasswordStepDelegate)this.delegate).getActionToken());
        headers.put("Content-Type", "application/json");
        Object[] urlParts = new Object[2];
        urlParts[0] = StringUtils.removeAllSlashesAtEndOfString(this.getIdentityConfig().getBaseURL());
        urlParts[1] = StringUtils.removeAllSlashesAtStartOfString(((PostPasswordStepDelegate)this.delegate).getActionUri());
        // Locale.getDefault only affects number formatting, so this %s join gives the same URL in
        // every locale.
        String targetUrl = String.format(Locale.getDefault(), "%s/%s", urlParts);
        NetworkConnectorBuilder builder = ((PostPasswordStepDelegate)this.delegate).getNetworkConnectorBuilder(targetUrl);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        // Gson's JsonObject escapes the password, so a value containing quotes still yields a
        // valid single-field object.
        JsonObject jsonPassword = new JsonObject();
        jsonPassword.addProperty("password", ((PostPasswordStepDelegate)this.delegate).getPassword());
        builder.addBody(jsonPassword.toString());
        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response)result;
        if (response.isErrorResponse()) {
            // Unlike the terms error, no raw body bytes are copied here, only the message and the
            // cause.
            Response error = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_NEW_PASSWORD, response.getErrorMessage());
            error.setCause(response);
            ((PostPasswordStepListener)this.listener).onError(error);
            return;
        }
        ((PostPasswordStepListener)this.listener).onPostSuccess(response);
    }
}
