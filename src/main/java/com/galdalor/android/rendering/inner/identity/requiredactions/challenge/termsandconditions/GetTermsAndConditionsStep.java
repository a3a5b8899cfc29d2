/*
 * Fetches the terms text for the current required action with a GET request and reports it to a
 * listener. The URL joins the identity base URL and the action URI with exactly one slash, and the
 * action token goes in a header. A response marked as an error is rewrapped with the fetch-failed
 * code. A successful body must be JSON with a string "terms" field; anything else is reported as a
 * parse error.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

@Deprecated
public final class GetTermsAndConditionsStep extends IdentityStep {

    public GetTermsAndConditionsStep(@NonNull final GetTermsAndConditionsStepDelegate delegate, @NonNull final GetTermsAndConditionsStepListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();
        // Uses the same header name under which the token arrived in the challenge.
        headers.put("X-Action-Token", ((GetTermsAndConditionsStepDelegate) delegate).getActionToken());

        // Trailing slashes are removed from the base and leading slashes from the URI, so "base//"
        // and "//terms" give "base/terms".
        String url = String.format(Locale.getDefault(), "%s/%s", StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()), StringUtils.removeAllSlashesAtStartOfString(((GetTermsAndConditionsStepDelegate) delegate).getActionUri()));

        // The delegate supplies the builder; this step only adds the header and the method.
        NetworkConnectorBuilder networkConnectorBuilder = ((GetTermsAndConditionsStepDelegate) delegate).getNetworkConnectorBuilder(url);
        networkConnectorBuilder.addHeaders(headers);
        networkConnectorBuilder.addRequestMethod(RequestMethods.GET);

        return networkConnectorBuilder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        // The base step is expected to pass a Response here.
        Response response = (Response) result;

        if (response.isErrorResponse()) {
            // Keeps the server's message and raw body, and adds the original response as the
            // cause.
            Response errorResponse = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, response.getErrorMessage(), response.getByteResponse());
            errorResponse.setCause(response);
            ((GetTermsAndConditionsStepListener) listener).onError(errorResponse);
            return;
        }

        try {
            String responseString = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject termsAndConditionsJson = new Gson().fromJson(responseString, JsonObject.class);
            // A missing "terms" key gives a null element, and the resulting exception is handled
            // by the catch below.
            String terms = termsAndConditionsJson.get("terms").getAsString();
            ((GetTermsAndConditionsStepListener) listener).onTermsAndConditionsHtmlAvailable(terms);
        } catch (Exception e) {
            ((GetTermsAndConditionsStepListener) listener).onError(new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, "Could not parse response"));
        }
    }
}
