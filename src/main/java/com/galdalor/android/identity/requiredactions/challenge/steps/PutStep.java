/*
 * Sends a bodiless PUT to the action URI with the action token header, building the URL the same
 * way as the other steps. Success is signalled with no data. Error responses are wrapped with the
 * could-not-save-terms code, with the original response as cause.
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

import java.util.HashMap;
import java.util.Locale;

public final class PutStep
extends IdentityStep {
    public PutStep(@NonNull PutStepDelegate putStepDelegate, @NonNull PutStepListener putStepListener) {
        super(putStepDelegate, putStepListener);
    }

    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Action-Token", ((PutStepDelegate)this.delegate).getActionToken());
        Object[] urlParts = new Object[2];
        urlParts[0] = StringUtils.removeAllSlashesAtEndOfString(this.getIdentityConfig().getBaseURL());
        urlParts[1] = StringUtils.removeAllSlashesAtStartOfString(((PutStepDelegate)this.delegate).getActionUri());
        String targetUrl = String.format(Locale.getDefault(), "%s/%s", urlParts);
        NetworkConnectorBuilder builder = ((PutStepDelegate)this.delegate).getNetworkConnectorBuilder(targetUrl);
        // No body or Content-Type header is added, so the request carries only the token header.
        builder.addRequestMethod(RequestMethods.PUT);
        builder.addHeaders(headers);
        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response)result;
        if (response.isErrorResponse()) {
            Response error = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS, response.getErrorMessage());
            error.setCause(response);
            ((PutStepListener)this.listener).onError(error);
            return;
        }
        ((PutStepListener)this.listener).onPutSuccess();
    }
}
