/*
 * Handles the uaf-auth challenge by reading a single challenge from the server response and taking
 * the first UAF authentication request entry from it. That entry, the request's extra fields and
 * the username go to an AuthenticationFlowHandler, which reports back through the listener
 * callbacks registered in the constructor. Every outcome, including a missing entry, ends in
 * finishWithResponse, which sets the challenge response and finishes the challenge. Flow results
 * pass through AuthenticationData.mapDeclinedResponse first, so a 302 redirect carrying an
 * error_description reaches the caller as a 500 with a confirmation body.
 */
package com.galdalor.android.identity.fido.challenge.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.challenge.authentication.dto.BBUafAuthChallenge;
import com.galdalor.android.identity.fido.flow.authentication.AuthenticationFlowHandler;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * {@link BBIdentityChallengeHandler} to handle the {@value CHALLENGE_TYPE_UAF_AUTH} challenge type by
 * performing a UAF/FIDO authentication with the supplied challenge.
 * <p>
 * Creates an {@link AuthenticationFlowHandler} to start the Auth flow and finishes the challenge
 * with the response the flow reports.
 */
@DoNotObfuscate
public class FidoUafAuthenticationChallengeHandler extends BBIdentityChallengeHandler implements BBIdentityFlowHandlerListener {

    public static final String CHALLENGE_TYPE_UAF_AUTH = "uaf-auth";
    private static final String CHALLENGES = "challenges";

    private final Gson gson = new Gson();

    @NonNull
    private AuthenticationFlowHandler authenticationFlowHandler;

    public FidoUafAuthenticationChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticators) {
        super(context, authenticators);
        authenticationFlowHandler = new AuthenticationFlowHandler(context, authenticators);
        // Registering this handler as the listener is what routes the flow's completion and error
        // callbacks to onIdentityFlowCompleted and onIdentityFlowError below.
        authenticationFlowHandler.setListener(this);
    }

    @Override
    @NonNull
    public String describe() {
        return "uaf-authentication";
    }

    @Override
    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_UAF_AUTH;
    }

    @Override
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        super.handleChallenge(request, response);

        // Parse Challenge from response:
        String responseString = response.getStringResponse();
        // The body must be a JSON object whose challenges array holds exactly one element; any
        // other count throws JsonParseException instead of finishing the challenge.
        JsonArray challenges = gson.fromJson(responseString, JsonObject.class).getAsJsonArray(CHALLENGES);
        if (challenges.size() != 1) {
            throw new JsonParseException("Response should contain only one challenge");
        }
        JsonObject jsonObject = challenges.get(0).getAsJsonObject();
        BBUafAuthChallenge challenge = gson.fromJson(jsonObject, BBUafAuthChallenge.class);

        // Parse UAF Request by encapsulating into Gson Type:
        String uaf = challenge.getFidoAuthenticationRequest().getUafRequest();
        // A TypeToken subclass keeps the generic List<AuthRequestEntry> type at runtime, because
        // the uafRequest string is a JSON array and a plain List.class would lose the element
        // type.
        Type uafRequestType = new TypeToken<List<AuthRequestEntry>>() {}.getType();
        List<AuthRequestEntry> requestList = gson.fromJson(uaf, uafRequestType);
        // Only the first entry is used; an empty array leads to a 3000 response instead of
        // starting the flow.
        AuthRequestEntry uafRequest = requestList.isEmpty() ? null : requestList.get(0);

        if (uafRequest == null) {
            finishWithResponse(new Response(3000, "Invalid or missing auth request entry"));
            return;
        }

        // Let AuthenticationFlowHandler initiate the auth flow for us:
        authenticationFlowHandler.setAuthRequestEntry(uafRequest);
        authenticationFlowHandler.setExtraFields(challenge.getFidoAuthenticationRequest().asMap());
        // The entry and extra fields are set before startAuthentication is called with the
        // username from the challenge.
        authenticationFlowHandler.startAuthentication(challenge.getUsername());
    }

    @Override
    public void onIdentityFlowCompleted(@NonNull Response response) {
        /* Authentication Flow Completed. Finish Challenge with response */
        finishWithResponse(AuthenticationData.mapDeclinedResponse(response));
    }

    @Override
    public void onIdentityFlowError(@NonNull Response response) {
        // Errors get the same mapping as completion, so a declined redirect is reported as a 500
        // with user-declined when error_description is rejected_by_user and system-declined
        // otherwise.
        finishWithResponse(AuthenticationData.mapDeclinedResponse(response));
    }

    @VisibleForTesting
    private void finishWithResponse(@NonNull Response response) {
        setChallengeResponse(response);
        finishChallenge();
    }
}
