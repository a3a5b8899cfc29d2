/*
 * Builds the HTTP call that asks the server for a UAF registration request, and parses its reply.
 * buildConnector sends the application key, username and device id wrapped in a "Reg" operation
 * body; onRequestDone checks the reply's status code, parses the nested uafRequest JSON and passes
 * the first entry to the listener. Any failure goes to the listener's onError with the
 * registration error code.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FidoUafOpBody;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class RegistrationRequestStep extends FidoUafStep {

    public RegistrationRequestStep(@NonNull RegistrationRequestDelegate delegate, @NonNull RegistrationRequestListener listener) {
        super(delegate, listener);
    }


    @Override
    @NonNull
    public final NetworkConnector buildConnector() {

        // Copied into a new map so adding Content-Type does not change the delegate's map.
        Map<String, String> headers = new HashMap<>(((RegistrationRequestDelegate) delegate).getHeaders());
        headers.put("Content-Type", "application/json");
        BBIdentityConfiguration iConfig = getIdentityConfig();

        Gson gson = new Gson();
        JsonObject params = new JsonObject();

        // These three fields form the inner JSON, which is embedded in the body as a string rather
        // than as a nested object.
        params.addProperty("applicationKey", iConfig.getApplicationKey());
        params.addProperty("username", ((RegistrationRequestDelegate) delegate).getUsername());
        params.addProperty("deviceId", ((RegistrationRequestDelegate) delegate).getDeviceId());

        // Example: {"applicationKey":"k","username":"u","deviceId":"d"} becomes the string payload
        // of a body whose operation is "Reg".
        FidoUafOpBody body = new FidoUafOpBody("Reg", gson.toJson(params));


        // The URL template holds two %s slots and is passed to buildUafConnector with the
        // serialized body and headers.
        return this.buildUafConnector(
                "%s/auth/realms/%s/protocol/fido-uaf/registration/request",
                new Gson().toJson(body),
                headers
        );
    }

    @Override
    public final void onRequestDone(@NonNull Object response) {
        Response res = (Response) response;
        // Transport errors keep the server's message and raw bytes, but are reported with the
        // registration error code.
        if (res.isErrorResponse()) {
            ((RegistrationRequestListener) this.listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, res.getErrorMessage(), res.getByteResponse())
            );
            return;
        }

        try {

            Gson gson = new Gson();

            JsonObject jsonObject = gson.fromJson(
                    new String(res.getByteResponse(), StandardCharsets.UTF_8),
                    JsonObject.class
            );

            // Both keys are required; a reply missing either one is reported as empty.
            if (jsonObject == null || !jsonObject.has("statusCode") || !jsonObject.has("uafRequest")) {
                ((RegistrationRequestListener) this.listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Empty response")
                );
                return;
            }

            // getAsString accepts the status code as a JSON number or a string, so 1200 and "1200"
            // both parse; non-numeric text throws NumberFormatException, caught below.
            int statusCode = Integer.parseInt(
                    jsonObject.get("statusCode").getAsString()
            );

            // Only status 1200 is accepted; any other value fails without further detail.
            if (statusCode != 1200) {
                ((RegistrationRequestListener) this.listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Fido error")
                );
                return;
            }

            // uafRequest holds a JSON array encoded as a string, so it is parsed a second time.
            String uafRequestJSON = jsonObject.get("uafRequest").getAsString();

            RegRequestEntry[] registrationRequests = gson.fromJson(
                    uafRequestJSON,
                    RegRequestEntry[].class
            );

            // An empty or null array fails; otherwise only the first entry is used and any others
            // are ignored.
            if (registrationRequests == null || registrationRequests.length == 0) {
                ((RegistrationRequestListener) this.listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Received empty initRegistration request list")
                );
                return;
            }

            ((RegistrationRequestListener) this.listener).onRequestReceived(registrationRequests[0]);

        } catch (JsonSyntaxException | NumberFormatException e) {
            ((RegistrationRequestListener) this.listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, e.getMessage())
            );

        }
    }
}
