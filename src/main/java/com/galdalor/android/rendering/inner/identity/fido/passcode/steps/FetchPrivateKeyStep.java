/*
 * Sends a POST with passcode, signature, challenge, passcode challenge and signature algorithm as
 * JSON to a per-credential FIDO UAF path, and passes the encrypted private key from the reply to
 * the listener. buildConnector assembles the headers and body. buildUafConnector then fills the
 * user, device and credential ids into the path and configures the delegate's connection builder.
 * onRequestDone receives the resulting Response. It maps any non-200 status to error 1003, and a
 * missing, empty or unparseable key to error 1002. The delegate and listener are cast to this
 * package's interfaces, relying on the constructor's parameter types.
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
import com.google.gson.JsonParseException;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Step to REST endpoint - POST: `/auth/realms/{realm}/fido-uaf/users/{user}/devices/{device}/credentials/{credential}`
 *
 * Delegate: FetchPrivateKeyDelegate.
 */
@Deprecated
public final class FetchPrivateKeyStep extends FidoUafStep {

    /**
     * Accepts only the fetch-specific delegate and listener, which every cast in this class
     * depends on.
     */
    public FetchPrivateKeyStep(@NonNull FetchPrivateKeyDelegate delegate,
                               @NonNull FetchPrivateKeyListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        JsonObject body = new JsonObject();
        body.addProperty("passcode", ((FetchPrivateKeyDelegate) delegate).getPasscode());
        body.addProperty("signature", ((FetchPrivateKeyDelegate) delegate).getSignature());
        body.addProperty("challenge", ((FetchPrivateKeyDelegate) delegate).getChallenge());
        body.addProperty("passcodeChallenge", ((FetchPrivateKeyDelegate) delegate).getPasscodeChallenge());
        body.addProperty("signatureAlgorithm", ((FetchPrivateKeyDelegate) delegate).getSignatureAlgorithm());

        // userId, deviceId and credentialId are not put in the body; buildUafConnector substitutes
        // them into the last three placeholders.
        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s",
                new Gson().toJson(body), headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        // Networking status code.
        int statusCode = response.getResponseCode();

        if (statusCode != HttpURLConnection.HTTP_OK) {
            // Wraps the transport response as the cause so the listener can still reach the
            // original status and message.
            Response responseError = new Response(1003, response.getErrorMessage());
            responseError.setCause(response);
            ((FetchPrivateKeyListener) listener).onError(responseError);
            return;
        }

        try {
            String jsonString = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject responseObject = new Gson().fromJson(jsonString, JsonObject.class);
            // A null object covers input that Gson parses to nothing, such as an empty body; an
            // absent or JSON-null key is reported the same way.
            if (responseObject == null || !responseObject.has("encryptedPrivateKey")
                    || responseObject.get("encryptedPrivateKey").isJsonNull()) {
                ((FetchPrivateKeyListener) listener).onError(new Response(1002, "Private key was not returned by server"));
                return;
            }

            String encryptedPrivateKey = responseObject.get("encryptedPrivateKey").getAsString();
            // An empty string is rejected too, so onPrivateKeyReceived is only called with a
            // non-empty key.
            if (encryptedPrivateKey.isEmpty()) {
                ((FetchPrivateKeyListener) listener).onError(new Response(1002, "Private key returned by server is empty"));
            } else {
                ((FetchPrivateKeyListener) listener).onPrivateKeyReceived(encryptedPrivateKey);
            }
        } catch (JsonParseException e) {
            ((FetchPrivateKeyListener) listener).onError(new Response(1002, "Malformed server response"));
        }
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body,
                                              @NonNull Map headers) {
        // Trailing slashes are stripped from the base URL, so a configured value ending in '/'
        // doesn't produce a double slash before auth.
        String url = String.format(urlFormat, StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm(),
                ((FetchPrivateKeyDelegate) delegate).getUserId(),
                ((FetchPrivateKeyDelegate) delegate).getDeviceId(),
                ((FetchPrivateKeyDelegate) delegate).getCredentialId());

        NetworkConnectorBuilder builder = ((FetchPrivateKeyDelegate) delegate).getNetworkConnectorBuilder(url);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }
}
