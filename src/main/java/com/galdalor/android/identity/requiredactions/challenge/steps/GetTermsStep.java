/*
 * Fetches terms text with a GET to the action URI joined onto the configured base URL, sending the
 * action token as a header. On completion it either hands the terms string to the listener or
 * reports an error carrying the terms-fetch error code.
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public final class GetTermsStep
extends IdentityStep {
    public GetTermsStep(@NonNull GetTermsStepDelegate delegate, @NonNull GetTermsStepListener listener) {
        super(delegate, listener);
    }

    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Action-Token", ((GetTermsStepDelegate)this.delegate).getActionToken());
        Object[] urlParts = new Object[2];
        // Trailing slashes are stripped from the base and leading slashes from the path, and the
        // two are joined with exactly one slash. For example, base a/ and path /b give a/b.
        urlParts[0] = StringUtils.removeAllSlashesAtEndOfString(this.getIdentityConfig().getBaseURL());
        urlParts[1] = StringUtils.removeAllSlashesAtStartOfString(((GetTermsStepDelegate)this.delegate).getActionUri());
        String targetUrl = String.format(Locale.getDefault(), "%s/%s", urlParts);
        NetworkConnectorBuilder builder = ((GetTermsStepDelegate)this.delegate).getNetworkConnectorBuilder(targetUrl);
        builder.addHeaders(headers);
        builder.addRequestMethod(RequestMethods.GET);
        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response)result;
        if (response.isErrorResponse()) {
            // The server's raw bytes are kept on the error, and the original response is attached
            // as its cause.
            Response error = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, response.getErrorMessage(), response.getByteResponse());
            error.setCause(response);
            ((GetTermsStepListener)this.listener).onError(error);
            return;
        }
        try {
            String stringResponse = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            // An empty body makes Gson return null, and the exception this causes on the next line
            // is caught below.
            JsonObject jsonObject = new Gson().fromJson(stringResponse, JsonObject.class);
            // Expects a JSON object with a string terms field. A missing field, a non-object body
            // or malformed JSON throws, and each is reported as a parse failure without a cause.
            String terms = jsonObject.get("terms").getAsString();
            ((GetTermsStepListener)this.listener).onTermsLoaded(terms);
            return;
        }
        catch (Exception e) {
            ((GetTermsStepListener)this.listener).onError(new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, "Could not parse response"));
        }
    }
}
