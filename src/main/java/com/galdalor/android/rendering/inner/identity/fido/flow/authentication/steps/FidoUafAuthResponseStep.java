/*
 * Posts the authentication response and checks the server's verdict as the last step of the
 * authentication flow. buildConnector takes the header, final challenge params, sign assertions
 * and username from AuthResponseDelegate and base64url-encodes the JSON of the challenge params.
 * It wraps one response entry in a list that is serialized to a string under uafResponse, with the
 * username in a string-encoded context. onRequestDone reports HTTP errors, a missing statusCode,
 * unparsable bodies and non-OK codes through onError with FIDO_AUTHENTICATION_ERROR. On success it
 * hands the unchanged server reply to onAuthenticated.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps;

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
 * The <b>third</b> step in the {@link com.galdalor.android.rendering.inner.identity.fido.flow.authentication.FidoUafAuthenticationFlow}.
 *
 * This step sends the uafResponse to the server and
 * handles the response. If the statusCode is 1200 notify the {@link AuthResponseListener} listener.
 *
 */
@Deprecated
public final class FidoUafAuthResponseStep extends FidoUafStep {
    
    public FidoUafAuthResponseStep(@NonNull AuthResponseDelegate delegate, @NonNull AuthResponseListener listener) {
        super(delegate, listener);
    }

    @Nullable
    @Override
    public final NetworkConnector buildConnector() {
        // The header comes from the entry the request step received, so the response repeats the
        // request's header.
        Header header = ((AuthResponseDelegate) delegate).getHeader();
        String encodedChallengeParams = CodecUtils.encodeBase64UrlSafe(new Gson()
                .toJson(((AuthResponseDelegate) delegate).getChallengeParams()));

        // When encoding fails, the error is reported here and null is returned in place of a
        // connector.
        if (encodedChallengeParams == null) {
            ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Could not encode FinalChallengeParams"));
            return null;
        }

        Map<String, String> headeres = new HashMap<>();
        headeres.put("Content-Type", "application/fido+uaf; charset=utf-8");
        headeres.put("Accept", "application/fido+uaf");

        // Only the map's values are sent: the keys are dropped and null assertions are filtered
        // out, so three entries with one null give a list of two.
        List<AuthenticatorSignAssertion> list = new ArrayList<>(
                ((AuthResponseDelegate) delegate).getAuthenticatorSignAssertions().values());
        List<AuthenticatorSignAssertion> assertionsList = new ArrayList<>();
        for (AuthenticatorSignAssertion authenticatorSignAssertion : list) {
            if (authenticatorSignAssertion != null) {
                assertionsList.add(authenticatorSignAssertion);
            }
        }

        List<RegResponseEntry> regResponseEntries = new ArrayList<>();
        // Exactly one entry is sent, built with the RegResponseEntry type from the registration
        // dto package.
        regResponseEntries.add(0, new RegResponseEntry(header, assertionsList, encodedChallengeParams));

        Gson gson = new Gson();
        // The entry list becomes a JSON string stored as a string property, so uafResponse arrives
        // as escaped JSON inside the outer object.
        String encodedUafResponse = gson.toJson(regResponseEntries);

        JsonObject uafResponse = new JsonObject();
        uafResponse.addProperty("uafResponse", encodedUafResponse);

        JsonObject context = new JsonObject();
        context.addProperty("username", ((AuthResponseDelegate) delegate).getUsername());
        // context is likewise a string that holds JSON, such as the username object serialized
        // before it is added to the outer object.
        uafResponse.addProperty("context", gson.toJson(context));

        return buildUafConnector("%s/auth/realms/%s/protocol/fido-uaf/authentication/response",
                new Gson().toJson(uafResponse), headeres);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onRequestDone(@NonNull Object rawResponse) {
        Response response = (Response) rawResponse;
        // HTTP failures keep the server message and body bytes, with FIDO_AUTHENTICATION_ERROR as
        // the code.
        if (response.isErrorResponse()) {
            ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, response.getErrorMessage(),
                    response.getByteResponse()));
            return;
        }
        try {
            String stringBody = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject responseJson = new Gson().fromJson(stringBody, JsonObject.class);
            if (responseJson == null || !responseJson.has("statusCode")) {
                ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Empty response"));
                return;
            }

            // getAsString followed by parseInt accepts statusCode either as a number or as a
            // numeric string. A non-numeric value lands in the NumberFormatException catch. Any
            // code other than 1200 fails with the server's description, or the status code if absent.
            if (Integer.parseInt(responseJson.get("statusCode").getAsString()) != FIDO_RESPONSE_CODE_OK) {
                // For example, statusCode 1498 with description "x" gives "FIDO error: x", and
                // without a description it gives "FIDO error: 1498".
                String errorMessage = responseJson.has("description")
                        ? responseJson.get("description").getAsString()
                        : responseJson.get("statusCode").getAsString();
                ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "FIDO error: " + errorMessage));
                return;
            }

            ((AuthResponseListener) listener).onAuthenticated(response);
        } catch (JsonSyntaxException | NumberFormatException e) {
            ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, e.getMessage()));
        }
    }
}
