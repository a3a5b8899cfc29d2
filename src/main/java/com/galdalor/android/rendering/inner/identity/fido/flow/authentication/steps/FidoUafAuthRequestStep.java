/*
 * Sends the authentication request that starts the UAF authentication flow and parses the server's
 * reply. buildConnector posts a JSON body naming the operation Auth. Its context is itself a JSON
 * string holding the application key from the identity configuration and the username and device
 * id that AuthRequestDelegate supplies. onRequestDone checks the HTTP result, requires both
 * statusCode and uafRequest, requires statusCode to equal FIDO_RESPONSE_CODE_OK, and then decodes
 * uafRequest as a JSON array of entries. It reports the first entry and the reply's primitive
 * fields through onRequestReady, and every failure through onError with FIDO_AUTHENTICATION_ERROR.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FidoUafOpBody;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The <b>first</b> step in the {@link com.galdalor.android.rendering.inner.identity.fido.flow.authentication.FidoUafAuthenticationFlow}.
 *
 * This step sends the UAF authentication request to the server
 * and handles the response. If the statusCode is 1200 notify the {@link AuthRequestListener} listener.
 *
 */
@Deprecated
public final class FidoUafAuthRequestStep extends FidoUafStep {

    public FidoUafAuthRequestStep(@NonNull AuthRequestDelegate delegate, @NonNull AuthRequestListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/fido+uaf; charset=utf-8");
        headers.put("Accept", "application/fido+uaf");

        BBIdentityConfiguration config = getIdentityConfig();

        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("applicationKey", config.getApplicationKey());
        json.addProperty("username", ((AuthRequestDelegate) delegate).getUsername());
        json.addProperty("deviceId", ((AuthRequestDelegate) delegate).getDeviceId());

        // The context is serialized to a string first and the whole op body is serialized again
        // afterwards, so the server receives the context as an escaped JSON string inside the
        // outer JSON.
        FidoUafOpBody uafOpBody = new FidoUafOpBody("Auth", gson.toJson(json));

        // The URL template is passed with its two %s placeholders still unfilled, leaving them to
        // buildUafConnector.
        return buildUafConnector("%s/auth/realms/%s/protocol/fido-uaf/authentication/request",
                new Gson().toJson(uafOpBody), headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object rawResponse) {
        Response response = (Response) rawResponse;
        // HTTP-level failures keep the server message and body bytes but carry
        // FIDO_AUTHENTICATION_ERROR as their code.
        if (response.isErrorResponse()) {
            ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR,
                    response.getErrorMessage(), response.getByteResponse()));
            return;
        }
        try {
            Gson gson = new Gson();
            String stringBody = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject responseJson = gson.fromJson(stringBody, JsonObject.class);

            // A body of JSON null parses to null; that case and a body lacking either key are both
            // reported as an empty response.
            if (responseJson == null || !responseJson.has("statusCode") || !responseJson.has("uafRequest")) {
                ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Empty response"));
                return;
            }

            // statusCode may be a JSON number or a numeric string; a non-numeric value throws
            // NumberFormatException, which the catch below reports.
            if (Integer.parseInt(responseJson.get("statusCode").getAsString()) != FIDO_RESPONSE_CODE_OK) {
                ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Fido error"));
                return;
            }

            // Every top-level primitive field except uafRequest is copied as a string, statusCode included.
            // Values are read with getAsString, so only JSON primitive fields are copied.
            Map<String, String> extraFields = new HashMap<>();
            // For example, a reply with statusCode 1200, uafRequest, a string field sessionId and
            // an object field meta gives extraFields statusCode → "1200" plus sessionId; meta is
            // skipped.
            for (Map.Entry<String, JsonElement> entry : responseJson.entrySet()) {
                if (!"uafRequest".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()) {
                    String key = entry.getKey();
                    String value = entry.getValue().getAsString();
                    extraFields.put(key, value);
                }
            }

            // uafRequest holds a JSON array encoded as a string, so it is parsed a second time
            // into entries.
            String uafRequest = responseJson.get("uafRequest").getAsString();
            AuthRequestEntry[] authRequestEntries = gson.fromJson(uafRequest, AuthRequestEntry[].class);

            // A null or empty array is an error; otherwise only the first entry is passed on and
            // any others are ignored.
            if (authRequestEntries == null || authRequestEntries.length == 0) {
                ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR,
                        "Received empty authentication request list"));
                return;
            }

            ((AuthRequestListener) listener).onRequestReady(authRequestEntries[0], extraFields);
        } catch (JsonSyntaxException | NumberFormatException e) {
            ((AuthRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, e.getMessage()));
        }
    }
}
