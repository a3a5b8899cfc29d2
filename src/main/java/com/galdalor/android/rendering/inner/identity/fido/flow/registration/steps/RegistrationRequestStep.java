/*
 * Builds the HTTP request that opens a FIDO UAF registration and parses the server's reply into
 * the first registration request entry. buildConnector wraps a JSON object holding the application
 * key, username and device id inside an operation body. onRequestDone checks the status code
 * before decoding the nested uafRequest string. Every failure reaches the listener's onError with
 * the registration error code.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FidoUafOpBody;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link FidoUafStep} implementation.
 * This step will take in {@link RegistrationRequestDelegate} and {@link RegRequestListener} and make a fido registration
 * request to the server.
 * When the step finishes the registration request, either:
 * <ul>
 * <li>{@link RegRequestListener#onRegRequestReceived} is called when successful.</li>
 * <li>{@link RegRequestListener#onError} is called when unsuccessful.</li>
 * </ul>
 */
@Deprecated
public final class RegistrationRequestStep extends FidoUafStep {

    public RegistrationRequestStep(@NonNull RegistrationRequestDelegate delegate,
            @NonNull RegRequestListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public final NetworkConnector buildConnector() {
        // Copies the delegate's headers, so adding Content-Type never changes the delegate's map.
        // A Content-Type supplied by the delegate is overwritten.
        Map<String, String> headers = new HashMap<>(((RegistrationRequestDelegate) delegate).getHeaders());
        headers.put("Content-Type", "application/json");

        BBIdentityConfiguration config = getIdentityConfig();
        Gson gson = new Gson();
        JsonObject fido = new JsonObject();
        fido.addProperty("applicationKey", config.getApplicationKey());
        fido.addProperty("username", ((RegistrationRequestDelegate) delegate).getUsername());
        fido.addProperty("deviceId", ((RegistrationRequestDelegate) delegate).getDeviceId());

        // The inner object is serialized to a string first, so the outer body carries it as an
        // escaped JSON string rather than as a nested object.
        FidoUafOpBody initRegBody = new FidoUafOpBody("Reg", gson.toJson(fido));
        String body = new Gson().toJson(initRegBody);
        // The path template keeps two placeholders for buildUafConnector to fill.
        return buildUafConnector("%s/auth/realms/%s/protocol/fido-uaf/registration/request", body, headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object object) {
        Response response = (Response) object;
        // Error responses keep the raw response bytes alongside the message.
        if (response.isErrorResponse()) {
            ((RegRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, response.getErrorMessage(),
                    response.getByteResponse()));
            return;
        }

        try {
            Gson gson = new Gson();
            String jsonString = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject fidoResponse = gson.fromJson(jsonString, JsonObject.class);
            // Both fields are required. An empty body makes fromJson return null, which this check
            // also handles.
            if (fidoResponse == null || !fidoResponse.has("statusCode") || !fidoResponse.has("uafRequest")) {
                ((RegRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Empty response"));
                return;
            }

            // Reading the value as a string and then parsing it accepts both a JSON number and a
            // quoted number. Non-numeric text throws NumberFormatException, which the catch below
            // handles.
            int status = Integer.parseInt(fidoResponse.get("statusCode").getAsString());
            if (status != FIDO_RESPONSE_CODE_OK) {
                ((RegRequestListener) listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Fido error"));
                return;
            }

            // uafRequest is itself a JSON array encoded as a string, so it is parsed a second
            // time. Only the first entry is passed on, and the rest are ignored.
            RegRequestEntry[] initRegList = gson.fromJson(fidoResponse.get("uafRequest").getAsString(),
                    RegRequestEntry[].class);
            if (initRegList == null || initRegList.length == 0) {
                ((RegRequestListener) listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Received empty initRegistration request list"));
                return;
            }

            ((RegRequestListener) listener).onRegRequestReceived(initRegList[0]);
        } catch (JsonSyntaxException | NumberFormatException e) {
            ((RegRequestListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, e.getMessage()));
        }
    }
}
