/*
 * Sends a PUT that stores a passcode and an encrypted private key against one user, device and
 * credential, and reports the reply to the listener. buildConnector assembles headers and a
 * two-field JSON body from the delegate, then hands them to buildUafConnector, which formats the
 * URL from the identity config and delegate and sets the method. Only HTTP 201 counts as success.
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

public final class CreatePasscodeStep extends FidoUafStep {

    public CreatePasscodeStep(@NonNull CreatePasscodeDelegate delegate, @NonNull CreatePasscodeListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    @SuppressWarnings("DuplicateBranchesInSwitch")
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();

        // With a null token the request goes out with the Content-Type header alone.
        if (((CreatePasscodeDelegate) delegate).getRegistrationToken() != null) {
            headers.put("X-Registration-Token", ((CreatePasscodeDelegate) delegate).getRegistrationToken());
        }

        headers.put("Content-Type", "application/json");

        JsonObject bodyJsonObject = new JsonObject();
        bodyJsonObject.addProperty("passcode", ((CreatePasscodeDelegate) delegate).getPasscode());
        bodyJsonObject.addProperty("encryptedPrivateKey", ((CreatePasscodeDelegate) delegate).getEncryptedPrivateKey());

        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s",
                new Gson().toJson(bodyJsonObject), headers);
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body, @NonNull Map headers) {
        // Five arguments fill the five %s in order, with the base URL first passed through
        // StringUtils.removeAllSlashesAtEndOfString; e.g. base B, realm R, user U, device D,
        // credential C give B/auth/realms/R/fido-uaf/users/U/devices/D/credentials/C.
        String newUrl = String.format(urlFormat,
                StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm(),
                ((CreatePasscodeDelegate) delegate).getUserId(),
                ((CreatePasscodeDelegate) delegate).getDeviceId(),
                ((CreatePasscodeDelegate) delegate).getCredentialId()
        );

        NetworkConnectorBuilder builder = ((CreatePasscodeDelegate) delegate).getNetworkConnectorBuilder(newUrl);
        // PUT here, whereas the fetch step POSTs to the same path.
        builder.addRequestMethod(RequestMethods.PUT);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        // The result must be a Response; any other type throws ClassCastException.
        Response response = (Response) result;

        switch (response.getResponseCode()) {
            case HttpURLConnection.HTTP_CREATED:
                ((CreatePasscodeListener) listener).onSuccess();
                break;
            // 401 falls through to default, so it is reported the same way as every other non-201
            // code.
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            default:
                // The listener gets a new Response with code 1003 and the server's error message,
                // with the original response attached as cause.
                Response errorResponse = new Response(1003, response.getErrorMessage());
                errorResponse.setCause(response);
                ((CreatePasscodeListener) listener).onError(errorResponse);
        }
    }
}
