/*
 * Sends the signed FIDO UAF authentication response to the server and reports the outcome to an
 * AuthResponseListener. buildConnector asks buildResponseBody for the JSON body, which draws the
 * header, final challenge params, assertions and username from an AuthStepDelegate. If no body is
 * built, buildConnector forwards the delegate's stored error, if there is one, and returns no
 * connector. onRequestDone passes the reply to handleResponse, which accepts only statusCode 1200.
 * buildResponseBody, handleResponse and getResponseUrl are public and overridable, and
 * ChallengeAuthStep overrides them to change the URL, the body and the reply handling.
 */
package com.galdalor.android.identity.fido.flow.authentication.exchange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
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

public class AuthResponseStep extends FidoUafStep {

    /**
     * A single Gson instance serves every serialization and parse in this class.
     */
    private final Gson gson = new Gson();

    public AuthResponseStep(@NonNull AuthStepDelegate delegate, @NonNull AuthResponseListener listener) {
        super(delegate, listener);
    }

    /**
     * Returns the body JSON, or null after reporting an error when the final challenge params
     * cannot be encoded.
     */
    @Nullable
    public String buildResponseBody() {
        Header header = ((AuthStepDelegate) delegate).getHeader();
        String jsonFinalChallengeParams = gson.toJson(((AuthStepDelegate) delegate).getFinalChallengeParams());
        // The final challenge params are serialized to JSON and then URL-safe Base64 encoded; a
        // null result stops the build with an error.
        final String encodedFinalChallengeParams = CryptoUtils.encodeUrlSafeBase64(jsonFinalChallengeParams);
        if (encodedFinalChallengeParams == null) {
            ((AuthResponseListener) listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Could not encode FinalChallengeParams")
            );
            return null;
        }
        List<AuthenticatorSignAssertion> filteredAssertions = new ArrayList<>();
        // The map values are copied into a list so null assertions can be dropped; the list
        // follows the map's iteration order.
        final List<AuthenticatorSignAssertion> assertions =
                new ArrayList<>(((AuthStepDelegate) delegate).getAssertions().values());
        if (!assertions.isEmpty()) {
            for (AuthenticatorSignAssertion assertion : assertions) {
                if (assertion != null) {
                    filteredAssertions.add(assertion);
                }
            }
        }
        List<RegResponseEntry> responseEntries = new ArrayList<>();
        // The response is a one-element array holding a RegResponseEntry, used here to carry the
        // authentication header, the assertions and the encoded challenge params.
        responseEntries.add(0, new RegResponseEntry(
                header,
                filteredAssertions,
                encodedFinalChallengeParams
        ));
        // uafResponse is serialized to a string and stored as a string property, so the body
        // carries it as escaped JSON text rather than as a nested array.
        final String uafResponse = gson.toJson(responseEntries);

        final JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("uafResponse", uafResponse);

        JsonObject context = new JsonObject();
        context.addProperty("username", ((AuthStepDelegate) delegate).getUsername());

        // context is also stored as a JSON string, giving a body of the form
        // {"uafResponse":"[...]","context":"{...username...}"}.
        bodyJson.addProperty("context", gson.toJson(context));

        return gson.toJson(bodyJson);
    }

    public void handleResponse(@NonNull Response response) {
        // Server or transport errors keep their message and raw bytes but are re-coded as
        // FIDO_AUTHENTICATION_ERROR.
        if (response.isErrorResponse()) {
            ((AuthResponseListener) listener).onError(
                    new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, response.getErrorMessage(), response.getByteResponse())
            );
        } else {
            try {
                final String responseBody = new String(response.getByteResponse(), StandardCharsets.UTF_8);
                final JsonObject responseJson = gson.fromJson(responseBody, JsonObject.class);
                // A reply with no statusCode, or an empty body that Gson parses to null, is
                // reported as "Empty response".
                if (responseJson == null || !responseJson.has("statusCode")) {
                    ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Empty response"));
                } else {
                    // Parsing through a string accepts both 1200 and "1200"; a non-numeric code
                    // throws NumberFormatException, which the catch below reports.
                    final int statusCode = Integer.parseInt(responseJson.get("statusCode").getAsString());
                    if (statusCode != 1200) {
                        // The server's description is preferred for the error text; without one
                        // the code is used, so a statusCode of 1401 gives "FIDO error: 1401".
                        final String description = responseJson.has("description")
                                ? responseJson.get("description").getAsString()
                                : String.valueOf(statusCode);
                        ((AuthResponseListener) listener).onError(
                                new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "FIDO error: " + description)
                        );
                    } else {
                        ((AuthResponseListener) listener).onAuthSuccess(response);
                    }
                }
            } catch (JsonSyntaxException | NumberFormatException e) {
                ((AuthResponseListener) listener).onError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, e.getMessage()));
            }
        }
    }

    /**
     * Returns an unformatted template with two %s placeholders; subclasses override it to target
     * another endpoint.
     */
    public String getResponseUrl() {
        return "%s/auth/realms/%s/protocol/fido-uaf/authentication/response";
    }

    @Nullable
    @Override
    public NetworkConnector buildConnector() {
        String body = buildResponseBody();
        // A null body ends the step with no request; if the delegate holds an error response, the
        // listener receives it.
        if (body == null) {
            Response errorResponse = ((AuthStepDelegate) delegate).getErrorResponse();
            if (errorResponse != null)
                ((AuthResponseListener) listener).onError(errorResponse);
            return null;
        }
        // These are the same FIDO UAF media-type headers that the request step sends.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/fido+uaf; charset=utf-8");
        headers.put("Accept", "application/fido+uaf");
        return buildUafConnector(getResponseUrl(), body, headers);
    }

    @Override
    public void onRequestDone(@NonNull Object o) {
        final Response response = (Response) o;
        handleResponse(response);
    }


}
