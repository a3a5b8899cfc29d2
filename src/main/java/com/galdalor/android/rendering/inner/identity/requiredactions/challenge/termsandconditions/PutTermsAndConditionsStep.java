/*
 * Records acceptance of the terms with a PUT request to the action URI, sending the action token
 * header, and reports the outcome to a listener. The URL is built as in the GET step, with one
 * slash between base URL and URI. An error response is rewrapped with the save-failed code and the
 * original as its cause. Any other response counts as saved, whatever its body holds.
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

import java.util.HashMap;
import java.util.Locale;

@Deprecated
public final class PutTermsAndConditionsStep extends IdentityStep {

    public PutTermsAndConditionsStep(@NonNull final PutTermsAndConditionsStepDelegate delegate, @NonNull final PutTermsAndConditionsStepListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Action-Token", ((PutTermsAndConditionsStepDelegate) delegate).getActionToken());
        // Example: base "base/" and URI "/accept" give "base/accept".
        String url = String.format(Locale.getDefault(), "%s/%s", StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()), StringUtils.removeAllSlashesAtStartOfString(((PutTermsAndConditionsStepDelegate) delegate).getActionUri()));
        NetworkConnectorBuilder networkConnectorBuilder = ((PutTermsAndConditionsStepDelegate) delegate).getNetworkConnectorBuilder(url);
        // No request body is set here; only the method and the token header identify the
        // acceptance.
        networkConnectorBuilder.addRequestMethod(RequestMethods.PUT);
        networkConnectorBuilder.addHeaders(headers);
        return networkConnectorBuilder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        if (response.isErrorResponse()) {
            // Unlike the GET step, the raw response body is not copied, though it stays reachable
            // through the cause.
            Response errorResponse = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS, response.getErrorMessage());
            errorResponse.setCause(response);
            ((PutTermsAndConditionsStepListener) listener).onError(errorResponse);
            return;
        }

        ((PutTermsAndConditionsStepListener) listener).onTermsAndConditionsSaved();
    }
}
