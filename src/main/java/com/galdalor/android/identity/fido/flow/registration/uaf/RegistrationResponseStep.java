/*
 * Sends the signed registration response to the server and checks the reply. buildConnector
 * encodes the final challenge parameters as URL-safe Base64, gathers the non-null assertions into
 * one response entry with the request header, and wraps the serialized list in a uafResponse
 * string field. onRequestDone accepts only status 1200 and otherwise reports the server's
 * description or the bare status code. Failures reach the listener's onError with the registration
 * error code.
 */
package com.galdalor.android.identity.fido.flow.registration.uaf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.identity.fido.flow.registration.dto.RegResponseEntry;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegistrationResponseStep extends FidoUafStep {

    public RegistrationResponseStep(@NonNull RegistrationResponseDelegate delegate, @NonNull RegistrationResponseListener listener) {
        super(delegate, listener);
    }

    @Override
    @Nullable
    public final NetworkConnector buildConnector() {

        Header header = ((RegistrationResponseDelegate) delegate).getHeader();

        FinalChallengeParams parameters = ((RegistrationResponseDelegate) delegate).getFinalChallengeParams();
        // The final challenge is the Gson JSON of the parameters, encoded as URL-safe Base64.
        String finalChallengeB64 = CryptoUtils.encodeUrlSafeBase64(new Gson().toJson(parameters));

        // When encoding fails, the error is reported here and a null connector is returned instead
        // of building a request.
        if (finalChallengeB64 == null) {
            ((RegistrationResponseListener) this.listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Could not encode FinalChallengeParams")
            );
            return null;
        }

        // Copied so that adding Content-Type leaves the delegate's map unchanged.
        Map<String, String> headers = new HashMap<>(((RegistrationResponseDelegate) delegate).getHeaders());
        headers.put("Content-Type", "application/json");
        Map<String, AuthenticatorSignAssertion> authenticatorAssertions = ((RegistrationResponseDelegate) delegate).getAuthenticatorAssertions();

        // Null assertions are left out, so only authenticators that signed are sent; the AAID keys
        // are dropped.
        List<AuthenticatorSignAssertion> signedAssertions = new ArrayList<>();
        for (Map.Entry<String, AuthenticatorSignAssertion> entry: authenticatorAssertions.entrySet()){
            if(entry.getValue() != null){
                signedAssertions.add(entry.getValue());
            }
        }

        List<RegResponseEntry> assertions = new ArrayList<>();
        // One entry holding the header, all signed assertions and the encoded final challenge,
        // sent as a one-element list.
        assertions.add(0, new RegResponseEntry(header, signedAssertions, finalChallengeB64));




        // The list is serialized first and stored as a string property, so uafResponse carries
        // JSON inside a JSON string.
        String regAssertions = new Gson().toJson(assertions);

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("uafResponse", regAssertions);

        return this.buildUafConnector(
                "%s/auth/realms/%s/protocol/fido-uaf/registration/response",
                new Gson().toJson(requestBody),
                headers
        );
    }

    @Override
    public final void onRequestDone(@NonNull Object response) {
        Response res = (Response) response;
        // Transport errors keep the server's message and raw bytes under the registration error
        // code.
        if (res.isErrorResponse()) {
            ((RegistrationResponseListener) this.listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, res.getErrorMessage(), res.getByteResponse())
            );
            return;
        }

        try {
            Gson gson = new Gson();

            String responseString = new String(res.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject jsonObject = gson.fromJson(responseString, JsonObject.class);

            // Only statusCode is required here; a reply without it is reported as empty.
            if (jsonObject == null || !jsonObject.has("statusCode")) {
                ((RegistrationResponseListener) this.listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Empty response")
                );
                return;
            }

            int statusCode = Integer.parseInt(
                    jsonObject.get("statusCode").getAsString()
            );

            // Example: {"statusCode":1498} with no description gives "FIDO error: 1498"; a JSON
            // null description falls back the same way.
            if (statusCode != 1200) {
                String description = jsonObject.has("description") && !jsonObject.get("description").isJsonNull()
                        ? jsonObject.get("description").getAsString() : String.valueOf(statusCode);
                ((RegistrationResponseListener) this.listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "FIDO error: " + description)
                );
                return;
            }

            ((RegistrationResponseListener) this.listener).onResponseReceived(res);
        } catch (JsonSyntaxException | NumberFormatException e) {
            ((RegistrationResponseListener) this.listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, e.getMessage())
            );
        }
    }
}
