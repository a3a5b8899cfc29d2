/*
 * POSTs the old and new passcode with a signature to a credential's reset path and reports the
 * outcome. buildConnector builds the JSON body and the Content-Type header and passes them to
 * buildUafConnector, which formats the URL from the identity config and delegate and sets POST.
 * Only HTTP 204 counts as success.
 */
package com.galdalor.android.identity.fido.passcode.management;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public final class ResetPasscodeStep extends FidoUafStep {

    public ResetPasscodeStep(@NonNull ResetPasscodeDelegate delegate, @NonNull ResetPasscodeListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    @SuppressWarnings("DuplicateBranchesInSwitch")
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        JsonObject bodyJsonObject = new JsonObject();
        bodyJsonObject.addProperty("oldPasscode", ((ResetPasscodeDelegate) delegate).getOldPasscode());
        bodyJsonObject.addProperty("newPasscode", ((ResetPasscodeDelegate) delegate).getNewPasscode());
        bodyJsonObject.addProperty("signature", ((ResetPasscodeDelegate) delegate).getSignature());
        bodyJsonObject.addProperty("signatureAlgorithm", ((ResetPasscodeDelegate) delegate).getSignatureAlgorithm());

        // Unlike the create and fetch steps, the path ends in /reset; e.g. base B, realm R, user
        // U, device D, credential C give
        // B/auth/realms/R/fido-uaf/users/U/devices/D/credentials/C/reset.
        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s/reset",
                new Gson().toJson(bodyJsonObject), headers);
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body, @NonNull Map headers) {
        // Arguments fill the five %s in order; the base URL first passes through
        // StringUtils.removeAllSlashesAtEndOfString.
        String newUrl = String.format(urlFormat,
                StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm(),
                ((ResetPasscodeDelegate) delegate).getUserId(),
                ((ResetPasscodeDelegate) delegate).getDeviceId(),
                ((ResetPasscodeDelegate) delegate).getCredentialId()
        );

        NetworkConnectorBuilder builder = ((ResetPasscodeDelegate) delegate).getNetworkConnectorBuilder(newUrl);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        // The result must be a Response; another type throws ClassCastException.
        Response response = (Response) result;

        switch (response.getResponseCode()) {
            // 204 alone succeeds; a 200 or 201 would fall to default and be reported as an error.
            case HttpURLConnection.HTTP_NO_CONTENT:
                ((ResetPasscodeListener) listener).onSuccess();
                break;
            default:
                // Errors here use code 7001, not the 1003 used by the create and fetch steps, with
                // the raw response as cause.
                Response errorResponse = new Response(7001, response.getErrorMessage());
                errorResponse.setCause(response);
                ((ResetPasscodeListener) listener).onError(errorResponse);
        }
    }
}
