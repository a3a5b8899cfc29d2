/*
 * Fetches a FIDO UAF authentication request from the server and hands its first entry to an
 * AuthRequestListener. buildConnector builds a JSON body from the application key, username and
 * device id, wraps it in an "Auth" FidoUafOpBody, and passes a URL template to buildUafConnector;
 * onRequestDone then parses the reply. Success requires a statusCode of 1200 and a uafRequest
 * string that itself holds a JSON array of entries. Every other outcome reaches the listener's
 * onError with FIDO_AUTHENTICATION_ERROR.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FidoUafOpBody;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AuthRequestStep extends FidoUafStep {

    public AuthRequestStep(@NonNull AuthRequestDelegate delegate, @NonNull AuthRequestListener listener) {
        super(delegate, listener);
    }

    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        HashMap<String, String> headers = new HashMap<>();
        // Both headers use the FIDO UAF media type and are passed to buildUafConnector together
        // with the body.
        headers.put("Content-Type", "application/fido+uaf; charset=utf-8");
        headers.put("Accept", "application/fido+uaf");

        final BBIdentityConfiguration identityConfig = getIdentityConfig();
        final Gson gson = new Gson();
        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("applicationKey", identityConfig.getApplicationKey());
        bodyJson.addProperty("username", ((AuthRequestDelegate) delegate).getUsername());
        bodyJson.addProperty("deviceId", ((AuthRequestDelegate) delegate).getDeviceId());

        // The inner JSON is handed to FidoUafOpBody as an already serialized string, together with
        // the operation name "Auth".
        final FidoUafOpBody opBody = new FidoUafOpBody("Auth", gson.toJson(bodyJson));
        final String body = new Gson().toJson(opBody);
        // The two %s placeholders are left unformatted here.
        return buildUafConnector("%s/auth/realms/%s/protocol/fido-uaf/authentication/request", body, headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object o) {
        final Response response = (Response) o;
        // Server or transport errors keep their message and raw bytes but are re-coded as
        // FIDO_AUTHENTICATION_ERROR.
        if (response.isErrorResponse()) {
            ((AuthRequestListener) listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, response.getErrorMessage(), response.getByteResponse())
            );
        } else {
            try {
                final String responseBody = new String(response.getByteResponse(), StandardCharsets.UTF_8);
                final Gson        gson         = new Gson();
                // Gson returns null for an empty body, and the next check handles that the same
                // way as a missing field.
                final JsonObject responseJson = gson.fromJson(responseBody, JsonObject.class);
                if (responseJson == null || !responseJson.has("statusCode") || !responseJson.has("uafRequest")) {
                    ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Empty response"));
                } else {
                    // statusCode is read as a string and then parsed, so both 1200 and "1200" are
                    // accepted; a non-numeric value throws NumberFormatException, which the catch
                    // below reports.
                    final int statusCode = Integer.parseInt(responseJson.get("statusCode").getAsString());
                    if (statusCode != 1200) {
                        ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Fido error"));
                    } else {
                        final Map<String, String> extraFields = new HashMap<>();
                        // Every top-level primitive field except uafRequest is copied as a string,
                        // so statusCode itself is included.
                        for (Map.Entry<String, JsonElement> data : responseJson.entrySet()) {
                            // Objects, arrays and JSON nulls are skipped. For
                            // {"statusCode":1200,"uafRequest":"[...]","sessionId":"x","meta":{}}
                            // the map becomes {statusCode:"1200", sessionId:"x"}.
                            if ("uafRequest".equals(data.getKey()) || !data.getValue().isJsonPrimitive()) {
                                continue;
                            }
                            extraFields.put(data.getKey(), data.getValue().getAsString());
                        }
                        // uafRequest holds JSON text, so it is parsed a second time into an array;
                        // a syntax error there goes to the same catch.
                        AuthRequestEntry[] authRequestEntries = gson.fromJson(
                                responseJson.get("uafRequest").getAsString(), AuthRequestEntry[].class);
                        // Only the first entry is forwarded, and any further entries are ignored.
                        if (authRequestEntries == null || authRequestEntries.length == 0) {
                            ((AuthRequestListener) listener).onError(
                                    new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Received empty authentication request list")
                            );
                        } else {
                            ((AuthRequestListener) listener).onAuthRequest(authRequestEntries[0], extraFields);
                        }
                    }
                }
            } catch (JsonSyntaxException | NumberFormatException e) {
                ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, e.getMessage()));
            }
        }
    }
}
