/*
 * Builds and reads a form-encoded POST that sends a challenge response to the Identity server.
 * buildConnector joins the configured base URL and the delegate's path, asks the delegate for a
 * connector builder, and fills the body from the delegate's parameter map. onRequestDone then
 * passes the result to the listener. The inherited delegate and listener fields are cast to the
 * SubmitChallenge types; this holds because the constructor accepts only those types. An error
 * result is wrapped with an input-required error code, and the original response is kept as its
 * cause.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

/**
 * Identity step to submit a challenge response to the Identity integration layer.
 */
@Deprecated
public final class SubmitChallengeStep extends IdentityStep {

    public SubmitChallengeStep(@NonNull SubmitChallengeDelegate delegate, @NonNull SubmitChallengeListener listener) {
        super(delegate, listener);
    }

    @Nullable
    @Override
    public final NetworkConnector buildConnector() {
        BBIdentityConfiguration identityConfig = getIdentityConfig();
        String url = String.format(Locale.getDefault(), "%s/%s",
                StringUtils.removeAllSlashesAtEndOfString(identityConfig.getBaseURL()),
                StringUtils.removeAllSlashesAtStartOfString(((SubmitChallengeDelegate) delegate).getPath()));

        NetworkConnectorBuilder networkConnectorBuilder = ((SubmitChallengeDelegate) delegate).getNetworkConnectorBuilder(url);
        networkConnectorBuilder.addRequestMethod(RequestMethods.POST);

        // Pairs are written as key=value and separated by '&', and only the values are
        // URL-encoded. A map of {a: "x y", b: "1"} gives "a=x+y&b=1", in the map's own iteration
        // order. An empty map gives an empty body.
        StringBuilder body = new StringBuilder();
        Map<String, String> parameters =  ((SubmitChallengeDelegate) delegate).getParameters();
        for (String parameterKey : parameters.keySet()) {
            // The separator is added only before the second and later pairs, so the body never
            // starts or ends with '&'.
            if (body.length() > 0) {
                body.append("&");
            }
            body.append(parameterKey);
            body.append("=");
            body.append(URLEncoder.encode(parameters.get(parameterKey)));
        }
        networkConnectorBuilder.addBody(body.toString());

        return networkConnectorBuilder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object response) {
        // The response is expected to be a Response; any other type throws ClassCastException at
        // this cast.
        Response internalResult = (Response) response;
        if (internalResult.isErrorResponse()) {
            // The server's message is kept, but the code becomes
            // INPUT_REQUIRED_COULD_NOT_SAVE_FIELDS, so listeners see one code for every failed
            // submission.
            Response error = new Response(BBIdentityErrorCodes.INPUT_REQUIRED_COULD_NOT_SAVE_FIELDS, internalResult.getErrorMessage());
            error.setCause(internalResult);
            ((SubmitChallengeListener)listener).onError(error);
        } else {
            ((SubmitChallengeListener)listener).onChallengeResponse(internalResult);
        }
    }
}
