/*
 * Reads a required-actions challenge from a server response and hands it to a subclass that
 * carries out the action. handleChallenge first lets the base handler process the challenge. It
 * then requires exactly one action token header and reads the action count, falling back to 1. It
 * takes the action URI and HTTP method from the first entry of the body's challenges array. Any
 * malformed part is reported to the listener and stops processing. Only after every check passes
 * does it store the original request and call handleRequiredAction, so subclasses can rely on the
 * package-visible fields being filled.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

@Deprecated
@DoNotObfuscate
public abstract class BBRequiredActionsChallengeHandler extends BBIdentityChallengeHandler {

    /**
     * Response header names; the token header holds the value later sent back on each action
     * request.
     */
    private static final String X_ACTION_TOKEN = "X-Action-Token";
    private static final String X_ACTIONS_COUNT = "X-Actions-Count";

    /**
     * JSON keys of the challenge body, expected as {"challenges":[{"uri":...,"httpMethod":...}]}.
     */
    private static final String CHALLENGES = "challenges";
    private static final String URI = "uri";
    private static final String HTTP_METHOD = "httpMethod";

    /**
     * The request that triggered the challenge. Preserved to replay it after the required action.
     */
    Request originalRequest;

    /**
     * Identity action token taken from the challenge response headers.
     */
    String actionToken;

    /**
     * The count of required actions remaining to complete authentication. Defaults to 1 when
     * it cannot be read from the challenge response.
     */
    int actionsCount;

    /**
     * The uri of the identity action.
     */
    String actionUri;

    /**
     * The HTTP method of the identity action.
     */
    String httpMethod;

    public BBRequiredActionsChallengeHandler(@NonNull final Context context, @NonNull final BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);
    }

    /**
     * Called only from handleChallenge, once actionToken, actionsCount, actionUri, httpMethod and
     * originalRequest are set for the current challenge.
     */
    public abstract void handleRequiredAction();

    @Override
    @CallSuper
    public final void handleChallenge(@NonNull Request originalRequest, @NonNull Response challengeResponse) {
        super.handleChallenge(originalRequest, challengeResponse);

        // Rejects a missing header, a header with zero or two or more values, and a single null
        // value, so the get(0) below is reached only with one usable token.
        if (!challengeResponse.getHeaders().containsKey(X_ACTION_TOKEN) || challengeResponse.getHeaders().get(X_ACTION_TOKEN).size() != 1 || challengeResponse.getHeaders().get(X_ACTION_TOKEN).get(0) == null) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.REQUIRED_ACTIONS_MALFORMED_CHALLENGE, "Response must contain exactly one action token"));
            return;
        }

        actionToken = challengeResponse.getHeaders().get(X_ACTION_TOKEN).get(0);

        try {
            // The count header may be missing.
            actionsCount = Integer.parseInt(challengeResponse.getHeaders().get(X_ACTIONS_COUNT).get(0));
        } catch (NumberFormatException | NullPointerException exception) {
            // Example: a count header of "two" throws NumberFormatException, so one remaining
            // action is assumed.
            actionsCount = 1;
            BBLogger.error(TAG, exception, "Cannot parse required actions count, defaulting to 1");
        }

        // Cleared first so values left from an earlier challenge cannot pass the null check below
        // when this body fails to parse.
        actionUri = null;
        httpMethod = null;
        try {
            String responseString = new String(challengeResponse.getByteResponse(), StandardCharsets.UTF_8);
            JsonObject challengeResponseJson = new Gson().fromJson(responseString, JsonObject.class);
            // Only the first challenge entry is read; further entries are ignored.
            JsonObject challenge = challengeResponseJson.get(CHALLENGES).getAsJsonArray().get(0).getAsJsonObject();
            actionUri = challenge.get(URI).getAsString();
            httpMethod = challenge.get(HTTP_METHOD).getAsString();
        } catch (Exception e) {
            BBLogger.error(TAG, e, "Cannot parse required action challenge response");
        }

        // Any JSON failure lands here, because the exception above is logged and not rethrown.
        if (actionUri == null || httpMethod == null) {
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.REQUIRED_ACTIONS_MALFORMED_CHALLENGE, "Response parsing failed"));
            return;
        }

        // Stored only once validation has passed, so a rejected challenge leaves the previous
        // request in place.
        this.originalRequest = originalRequest;

        handleRequiredAction();
    }

    private static final String TAG = BBRequiredActionsChallengeHandler.class.getSimpleName();
}
