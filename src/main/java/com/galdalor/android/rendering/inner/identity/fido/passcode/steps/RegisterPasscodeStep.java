/*
 * Registers a passcode by PUTting the passcode and encrypted private key as JSON to the same
 * per-credential path the fetch step uses, with the registration token in an X-Registration-Token
 * header. buildConnector builds the headers and body and hands them to buildUafConnector. That
 * method formats the URL from config and delegate ids, and sets method, headers and body on the
 * delegate's builder. onRequestDone reports success only for status 201.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class RegisterPasscodeStep extends FidoUafStep {

    public RegisterPasscodeStep(@NonNull RegisterPasscodeDelegate delegate, @NonNull RegisterPasscodeListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from the delegate each time the connector is built and is sent as a
        // header rather than in the JSON body.
        headers.put("X-Registration-Token", ((RegisterPasscodeDelegate) delegate).getRegistrationToken());
        headers.put("Content-Type", "application/json");

        JsonObject body = new JsonObject();
        body.addProperty("passcode", ((RegisterPasscodeDelegate) delegate).getPasscode());
        body.addProperty("encryptedPrivateKey", ((RegisterPasscodeDelegate) delegate).getEncryptedPrivateKey());

        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s",
                new Gson().toJson(body), headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        // Here, only networking status code is checked, not server specific status codes.
        int statusCode = response.getResponseCode();

        // Any other status, including 200, becomes error 1003 with the transport response attached
        // as its cause, and the response body is never read.
        if (statusCode != HttpURLConnection.HTTP_CREATED) {
            Response responseError = new Response(1003, response.getErrorMessage());
            responseError.setCause(response);
            ((RegisterPasscodeListener) listener).onError(responseError);
        } else {
            ((RegisterPasscodeListener) listener).onSuccess();
        }
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body,
            @NonNull Map headers) {
        String url = String
                .format(urlFormat, StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                        getIdentityConfig().getRealm(),
                        ((RegisterPasscodeDelegate) delegate).getUserId(),
                        ((RegisterPasscodeDelegate) delegate).getDeviceId(),
                        ((RegisterPasscodeDelegate) delegate).getCredentialId());
        NetworkConnectorBuilder builder = ((RegisterPasscodeDelegate) delegate).getNetworkConnectorBuilder(url);
        // PUT here, whereas the fetch and reset steps use POST on the same base path.
        builder.addRequestMethod(RequestMethods.PUT);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }
}
