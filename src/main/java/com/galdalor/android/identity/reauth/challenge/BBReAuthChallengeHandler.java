/*
 * Handles a server challenge of type "reauth": it parses the response body, keeps its single
 * challenge and any top-level "data" object, then starts the re-auth authenticator from the
 * provider, with itself registered as that authenticator's delegate and listener. The
 * authenticator answers through reAuthSuccessful or reAuthFailed. Both merge the stored data into
 * the deepest response in the cause chain that still has a body, then record the response as the
 * challenge result. onAuthenticatorFinish ends the challenge. handleChallenge sets the state those
 * callbacks read, so it has to run before them.
 */
package com.galdalor.android.identity.reauth.challenge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.identity.reauth.BBReAuthAuthenticator;
import com.galdalor.android.identity.reauth.BBReAuthAuthenticatorDelegate;
import com.galdalor.android.identity.reauth.BBReAuthAuthenticatorListener;
import com.galdalor.android.identity.reauth.challenge.dto.BBReAuthChallenge;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Objects;

@DoNotObfuscate
public class BBReAuthChallengeHandler extends BBIdentityChallengeHandler implements BBReAuthAuthenticatorDelegate, BBReAuthAuthenticatorListener {
    private static final String CHALLENGES = "challenges";
    public static final String CHALLENGE_TYPE_RE_AUTH = "reauth";
    private static final String TAG = "BBReAuthChallengeHandler";
    /**
     * Set by handleChallenge only when the body has a "data" key; null until then, and when null,
     * responses are passed on without merging.
     */
    @Nullable
    private JsonObject additionalData = null;
    private Gson gson = new Gson();
    /**
     * The single parsed challenge returned by getData; null until handleChallenge has parsed one.
     */
    @Nullable
    private BBReAuthChallenge reAuthChallenge = null;

    public BBReAuthChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider provider) {
        super(context, provider);
    }

    @Override
    @NonNull
    public String describe() {
        return "Re-authenticate";
    }

    @Override
    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_RE_AUTH;
    }

    @Override
    @Nullable
    public BBReAuthChallenge getData() {
        return this.reAuthChallenge;
    }

    @Override
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        super.handleChallenge(request, response);
        String stringResponse = response.getStringResponse();
        // The body must be a JSON object with a "challenges" array holding exactly one element; an
        // empty array or two challenges both end in a JsonParseException thrown to the caller.
        JsonObject jsonObject = this.gson.fromJson(stringResponse, JsonObject.class);
        JsonArray asJsonArray = jsonObject.getAsJsonArray(CHALLENGES);
        if (asJsonArray.size() != 1) {
            throw new JsonParseException("Response should contain only one challenge");
        }
        this.reAuthChallenge = this.gson.fromJson(asJsonArray.get(0).getAsJsonObject(), BBReAuthChallenge.class);
        // "data" is optional, but when present it must be a JSON object, or getAsJsonObject throws
        // ClassCastException.
        if (jsonObject.has("data")) {
            this.additionalData = jsonObject.getAsJsonObject("data");
        }
        // requireNonNull throws if no provider was given. A provider without a re-auth
        // authenticator instead ends the challenge at once with an AUTHENTICATOR_NOT_FOUND
        // response.
        BBReAuthAuthenticator reAuthAuthenticator = Objects.requireNonNull(this.authenticatorProvider).getReAuthAuthenticator();
        if (reAuthAuthenticator == null) {
            setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "Re-auth authenticator not found"));
            finishChallenge();
            return;
        }
        // Context, delegate and listener are all set before startSilently, so callbacks raised
        // while the authenticator starts already reach this handler.
        reAuthAuthenticator.setContext(this.context);
        reAuthAuthenticator.setDelegate(this);
        reAuthAuthenticator.setListener(this);
        reAuthAuthenticator.startSilently();
    }

    @Override
    public void onAuthenticatorFinish() {
        finishChallenge();
    }

    @Override
    public void reAuthFailed(@NonNull Response response) {
        completeWithResponse(response);
    }

    @Override
    public void reAuthSuccessful(@NonNull Response response) {
        completeWithResponse(response);
    }

    /**
     * Success and failure take the same path. With data present, only the root-cause body is
     * rewritten, yet the outer response is what gets stored, so callers see the merge through its
     * cause chain. Example: root body {"error":"x"} with data {"a":1} becomes
     * {"error":"x","data":{"a":1}}. A body that is not a JSON object is left as it was, and only a
     * warning is logged.
     */
    private void completeWithResponse(@NonNull Response response) {
        if (this.additionalData != null) {
            Response rootCause = getRootCause(response);
            try {
                rootCause.setByteResponse(buildResponseJson(rootCause.getStringResponse()).toString().getBytes());
            } catch (JsonParseException | ClassCastException e) {
                BBLogger.warning(TAG, "Response body is not a JSON object; additional data not included.");
            }
        } else {
            BBLogger.warning(TAG, "No additional data to be included in response.");
        }
        setChallengeResponse(response);
    }

    @NonNull
    private JsonObject buildResponseJson(@Nullable String json) {
        JsonObject jsonObject;
        if (json == null || json.isEmpty()) {
            jsonObject = new JsonObject();
        } else {
            jsonObject = this.gson.fromJson(json, JsonObject.class);
        }
        jsonObject.add("data", this.additionalData);
        return jsonObject;
    }

    // Follows the cause chain while the next cause still carries a non-blank body.
    @NonNull
    private Response getRootCause(Response response) {
        Response current = response;
        // Returns the given response itself when it has no cause. Example: A has cause B with body
        // "{}", and B has cause C with body "  ". The loop stops at B, because C's body trims to
        // empty.
        while (current.getCause() != null && current.getCause().getStringResponse() != null && !current.getCause().getStringResponse().trim().isEmpty()) {
            current = current.getCause();
        }
        return current;
    }
}
