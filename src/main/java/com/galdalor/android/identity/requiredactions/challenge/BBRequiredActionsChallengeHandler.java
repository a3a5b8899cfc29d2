/*
 * Parses a required-actions challenge out of an error response, then hands control to a subclass.
 * handleChallenge runs the base handling first. It then reads one X-Action-Token header, an
 * optional X-Actions-Count header, and the uri and httpMethod of the first entry in the JSON
 * body's challenges array. If all required parts are found, it keeps the original request and
 * calls handleRequiredAction; otherwise it reports a malformed-challenge failure to the listener.
 * The parsed values stay in package-private fields for same-package helpers to read.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

@DoNotObfuscate
public abstract class BBRequiredActionsChallengeHandler extends BBIdentityChallengeHandler {

    private static final String TAG = BBRequiredActionsChallengeHandler.class.getSimpleName();

    private static final String X_ACTION_TOKEN = "X-Action-Token";
    private static final String X_ACTIONS_COUNT = "X-Actions-Count";
    private static final String CHALLENGES = "challenges";
    private static final String URI = "uri";
    private static final String HTTP_METHOD = "httpMethod";

    /**
     * Package-private so the same-package step delegates can read the parsed token, URI and
     * original request after handleChallenge has filled them in.
     */
    String actionToken;
    int actionsCount;
    String actionUri;
    String httpMethod;
    Request originalRequest;

    public BBRequiredActionsChallengeHandler(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider provider) {
        super(context, provider);
    }

    @CallSuper
    @Override
    public final void handleChallenge(@NonNull Request originalRequest, @NonNull Response errorResponse) {
        super.handleChallenge(originalRequest, errorResponse);
        // Only one non-null token value is accepted; a missing header or two values ends the
        // challenge as malformed before anything else is parsed.
        if (errorResponse.getHeaders().containsKey(X_ACTION_TOKEN) &&
                errorResponse.getHeaders().get(X_ACTION_TOKEN).size() == 1 &&
                errorResponse.getHeaders().get(X_ACTION_TOKEN).get(0) != null) {
            actionToken = errorResponse.getHeaders().get(X_ACTION_TOKEN).get(0);
        } else {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.REQUIRED_ACTIONS_MALFORMED_CHALLENGE, "Response must contain exactly one action token"));
            return;
        }

        try {
            // A missing header makes the map lookup return null and throw on get(0), so that is
            // caught along with a non-numeric value; both "abc" and no header give 1.
            actionsCount = Integer.parseInt(errorResponse.getHeaders().get(X_ACTIONS_COUNT).get(0));
        } catch (NumberFormatException | NullPointerException e) {
            actionsCount = 1;
            BBLogger.error(TAG, e, "Cannot parse required actions count, defaulting to 1");
        }

        // Cleared before parsing so that values from an earlier challenge cannot pass the check
        // below when this body fails to parse.
        actionUri = null;
        httpMethod = null;
        // A non-JSON body, a missing challenges key, an empty array or a missing field all land in
        // the catch, leaving at least httpMethod null, which the check below reports as a failure.
        try {
            String jsonStringResponse = new String(errorResponse.getByteResponse(), StandardCharsets.UTF_8);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(jsonStringResponse, JsonObject.class);
            JsonArray challengesArray = jsonObject.get(CHALLENGES).getAsJsonArray();
            JsonObject firstChallenge = challengesArray.get(0).getAsJsonObject();
            actionUri = firstChallenge.get(URI).getAsString();
            httpMethod = firstChallenge.get(HTTP_METHOD).getAsString();

        } catch (Exception e) {
            BBLogger.error(TAG, e, "Cannot parse required action challenge response");
        }
        if (actionUri != null && httpMethod != null) {
            // Stored only on success, just before the subclass runs, because later steps replay
            // this exact request.
            this.originalRequest = originalRequest;
            handleRequiredAction();
        } else {
            getListener().onIdentityChallengeFailed(getChallenge(),
                    errorResponse(BBIdentityErrorCodes.REQUIRED_ACTIONS_MALFORMED_CHALLENGE, "Response parsing failed"));
        }
    }

    public abstract void handleRequiredAction();
}
