/*
 * Sends the final FIDO UAF registration message, built from the server's request header, the
 * encoded final challenge params and the sign assertions collected from the authenticators, then
 * checks the server's verdict. buildConnector reports an error and returns null when the challenge
 * params cannot be encoded. onRequestDone treats any status other than the OK code as a failure
 * and passes the unchanged server response on success.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.identity.fido.flow.registration.dto.RegResponseEntry;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;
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

/**
 * {@link FidoUafStep} implementation.
 * This step will take in {@link RegistrationResponseDelegate} and {@link RegistrationResponseListener} and make a fido registration
 * response to the server.
 * <p>
 * This step is the last step in the sequence of authenticator registration steps:
 * <ul>
 * <li>{@link RegistrationRequestStep}</li>
 * <li>{@link com.galdalor.android.rendering.inner.identity.fido.steps.FetchTrustedFacetsStep}</li>
 * <li>{@link com.galdalor.android.rendering.inner.identity.fido.FidoAuthenticatorSequencer}</li>
 * <li>{@link RegistrationResponseStep}</li>
 * </ul>
 */
@Deprecated
public final class RegistrationResponseStep extends FidoUafStep {

    public RegistrationResponseStep(@NonNull RegistrationResponseDelegate delegate,
            @NonNull RegistrationResponseListener listener) {
        super(delegate, listener);
    }

    @Nullable
    @Override
    public final NetworkConnector buildConnector() {
        // This is the header from the registration request, echoed back unchanged.
        Header header = ((RegistrationResponseDelegate) delegate).getHeader();

        final String fcParamsString = new Gson().toJson(
                ((RegistrationResponseDelegate) delegate).getFinalChallengeParams());
        // The params are sent as base64url-encoded JSON text, not as a nested object.
        final String fcParamsEncoded = CodecUtils.encodeBase64UrlSafe(fcParamsString);

        if (fcParamsEncoded == null) {
            ((RegistrationResponseListener) listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Could not encode FinalChallengeParams"));
            // The listener has already been told of the failure, and null is returned in place of
            // a connector.
            return null;
        }

        // Copies the extra headers, so adding Content-Type leaves the delegate's map untouched.
        Map<String, String> headers = new HashMap<>(((RegistrationResponseDelegate) delegate).getExtraHeaders());
        headers.put("Content-Type", "application/json");

        Map<String, AuthenticatorSignAssertion> inputSignAssertions = (
                (RegistrationResponseDelegate) delegate).getSignAssertions();

        // Null assertions are dropped, and the list follows the map's iteration order. An empty
        // map gives an empty list, which is still sent.
        List<AuthenticatorSignAssertion> signAssertions = new ArrayList<>();
        for (Map.Entry<String, AuthenticatorSignAssertion> entry : inputSignAssertions.entrySet()) {
            if (entry.getValue() != null) {
                signAssertions.add(entry.getValue());
            }
        }

        ArrayList<RegResponseEntry> regResponseBatch = new ArrayList<>();
        RegResponseEntry regResponse = new RegResponseEntry(header, signAssertions, fcParamsEncoded);
        // The batch always holds exactly one entry.
        regResponseBatch.add(0, regResponse);

        String regResponseString = new Gson().toJson(regResponseBatch);

        JsonObject fido = new JsonObject();
        // The batch array is serialized to a string and stored as a string property, so the body
        // is an object whose uafResponse value is the escaped array text.
        fido.addProperty("uafResponse", regResponseString);

        String body = new Gson().toJson(fido);
        return buildUafConnector("%s/auth/realms/%s/protocol/fido-uaf/registration/response", body, headers);
    }

    @Override
    public final void onRequestDone(@NonNull Object object) {
        Response response = (Response) object;
        // Error responses keep the raw response bytes alongside the message.
        if (response.isErrorResponse()) {
            ((RegistrationResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, response.getErrorMessage(),
                    response.getByteResponse()));
            return;
        }

        try {
            Gson gson = new Gson();
            String jsonString = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject fidoResponse = gson.fromJson(jsonString, JsonObject.class);
            // Unlike the request step, only statusCode is required here; a successful reply needs
            // no other payload.
            if (fidoResponse == null || !fidoResponse.has("statusCode")) {
                ((RegistrationResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Empty response"));
                return;
            }

            // Accepts a JSON number or a quoted number. Any other text throws
            // NumberFormatException, which the catch below handles.
            int status = Integer.parseInt(fidoResponse.get("statusCode").getAsString());
            if (status != FIDO_RESPONSE_CODE_OK) {
                // On a non-1200 status, the server's description (or the status code when there is
                // none) is included in the error message.
                String statusMessage = fidoResponse.has("description")
                        ? fidoResponse.get("description").getAsString() : String.valueOf(status);
                ((RegistrationResponseListener) listener).onError(
                        new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "FIDO error: " + statusMessage));
                return;
            }
            ((RegistrationResponseListener) listener).onRegistrationResponse(response);
        } catch (JsonSyntaxException | NumberFormatException e) {
            ((RegistrationResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, e.getMessage()));
        }
    }
}
