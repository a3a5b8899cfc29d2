/*
 * POSTs passcode and signature data to a credential's path and extracts an encrypted private key
 * from the reply. buildConnector builds the five-field JSON body and the Content-Type header, then
 * buildUafConnector formats the URL from the identity config and delegate and sets POST.
 * onRequestDone accepts only HTTP 200 whose JSON body carries a non-empty string field
 * encryptedPrivateKey; every other outcome reaches the listener's onError.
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
import com.google.gson.JsonParseException;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FetchPrivateKeyStep extends FidoUafStep {

    public FetchPrivateKeyStep(@NonNull FetchPrivateKeyDelegate delegate, @NonNull FetchPrivateKeyListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        JsonObject bodyJsonObject = new JsonObject();
        bodyJsonObject.addProperty("passcode", ((FetchPrivateKeyDelegate) delegate).getPasscode());
        bodyJsonObject.addProperty("signature", ((FetchPrivateKeyDelegate) delegate).getSignature());
        bodyJsonObject.addProperty("challenge", ((FetchPrivateKeyDelegate) delegate).getChallenge());
        bodyJsonObject.addProperty("passcodeChallenge", ((FetchPrivateKeyDelegate) delegate).getPasscodeChallenge());
        bodyJsonObject.addProperty("signatureAlgorithm", ((FetchPrivateKeyDelegate) delegate).getSignatureAlgorithm());

        // Same path as the create step; only the method differs, POST here and PUT there.
        return buildUafConnector("%s/auth/realms/%s/fido-uaf/users/%s/devices/%s/credentials/%s",
                new Gson().toJson(bodyJsonObject), headers);
    }

    @NonNull
    @Override
    public final NetworkConnector buildUafConnector(@NonNull String urlFormat, @NonNull String body, @NonNull Map headers) {
        // The five %s are filled in order: base URL after
        // StringUtils.removeAllSlashesAtEndOfString, then realm, user, device and credential.
        String newUrl = String.format(urlFormat,
                StringUtils.removeAllSlashesAtEndOfString(getIdentityConfig().getBaseURL()),
                getIdentityConfig().getRealm(),
                ((FetchPrivateKeyDelegate) delegate).getUserId(),
                ((FetchPrivateKeyDelegate) delegate).getDeviceId(),
                ((FetchPrivateKeyDelegate) delegate).getCredentialId()
        );

        NetworkConnectorBuilder builder = ((FetchPrivateKeyDelegate) delegate).getNetworkConnectorBuilder(newUrl);
        builder.addRequestMethod(RequestMethods.POST);
        builder.addHeaders(headers);
        builder.addBody(body);

        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;

        switch (response.getResponseCode()) {
            case HttpURLConnection.HTTP_OK:
                // JsonParseException covers Gson syntax errors, which are reported as code 1002
                // with the message Malformed server response.
                try {
                // The raw bytes are decoded as UTF-8 and parsed by Gson; an empty body parses to
                // null, which the check below catches.
                JsonObject encryptedPrivateKeyJsonObject = new Gson().fromJson(new String(response.getByteResponse(), StandardCharsets.UTF_8), JsonObject.class);

                // Rejects a missing body, a missing field, or a field that is an object, array or
                // JSON null; each gives code 1002.
                if (encryptedPrivateKeyJsonObject == null || !encryptedPrivateKeyJsonObject.has("encryptedPrivateKey")
                        || !encryptedPrivateKeyJsonObject.get("encryptedPrivateKey").isJsonPrimitive()) {
                    ((FetchPrivateKeyListener) listener).onError(new com.galdalor.android.utils.net.response.Response(1002, "Private key was not returned by server"));
                    return;
                }

                // getAsString also accepts numeric or boolean primitives and returns their text,
                // e.g. 42 becomes "42".
                String encryptedPrivateKey = encryptedPrivateKeyJsonObject.get("encryptedPrivateKey").getAsString();

                // A present but empty string, e.g. {"encryptedPrivateKey":""}, is treated as a
                // failure rather than a success.
                if (encryptedPrivateKey.isEmpty()) {
                    ((FetchPrivateKeyListener) listener).onError(new com.galdalor.android.utils.net.response.Response(1002, "Private key returned by server is empty"));
                    return;
                }

                ((FetchPrivateKeyListener) listener).onSuccess(encryptedPrivateKey);
                } catch (JsonParseException exception) {
                    ((FetchPrivateKeyListener) listener).onError(new com.galdalor.android.utils.net.response.Response(1002, "Malformed server response"));
                }
                break;
            default:
                // Any non-200 code, including other 2xx codes, gives code 1003 with the error
                // message and the raw response as cause.
                Response errorResponse = new Response(1003, response.getErrorMessage());
                errorResponse.setCause(response);
                ((FetchPrivateKeyListener) listener).onError(errorResponse);
        }
    }
}
