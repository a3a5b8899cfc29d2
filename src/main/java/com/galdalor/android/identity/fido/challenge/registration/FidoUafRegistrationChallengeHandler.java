/*
 * Handles a "uaf-reg" identity challenge by taking the username from the form-encoded request body
 * and the registration token from the response's X-Registration-Token header, then starting a new
 * FidoRegistrationFlowHandler with both. The flow reports back through flowListener, which turns
 * success into onIdentityChallengeCompleted and errors into onIdentityChallengeFailed on this
 * handler's listener. If either value is missing, handling stops early with a
 * FIDO_REGISTRATION_ERROR failure and no flow is started.
 */
package com.galdalor.android.identity.fido.challenge.registration;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.identity.fido.flow.registration.FidoRegistrationFlowHandler;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

@DoNotObfuscate
public class FidoUafRegistrationChallengeHandler extends BBIdentityChallengeHandler {

    private static final String TAG = FidoUafRegistrationChallengeHandler.class.getSimpleName();

    /**
     * Returned by getChallenge and passed with every listener callback, so callers can match
     * results to this handler.
     */
    public static final String CHALLENGE_TYPE_UAF_REG = "uaf-reg";
    /**
     * Looked up with Map.containsKey, so the key must match the header map's key exactly,
     * including letter case.
     */
    private static final String HEADER_REGISTRATION_TOKEN = "X-Registration-Token";

    /**
     * Construct instance with a context and an authenticators provider
     *
     * @param context               for flow execution
     * @param authenticatorProvider provider of the authenticators used by the flow
     */
    public FidoUafRegistrationChallengeHandler(@NonNull Context context,
                                               @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    /**
     * Method for challenge description
     *
     * @return String with challenge description
     */
    @NonNull
    @Override
    public String describe() {
        return "FIDO UAF Registration challenge";
    }

    /**
     * Method for challenge getting
     *
     * @return String with challenge type
     */
    @NonNull
    @Override
    public String getChallenge() {
        return CHALLENGE_TYPE_UAF_REG;
    }

    @Override
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        super.handleChallenge(request, response);

        // The body is parsed as key=value pairs, e.g. "username=user1&x=1" yields "user1" for the
        // username key.
        Map<String, String> bodyMap = StringUtils.getQueryToMap(request.getBody());
        String username = bodyMap.get("username");

        // Only logs; the failure itself is reported by the next check.
        if (username == null || username.length() == 0) {
            BBLogger.debug(TAG, "Cannot extract username from request");
        }

        // Null and empty usernames both end handling here, before the response headers are read.
        if (username == null || TextUtils.isEmpty(username)) {
            String error = String.format("Error: %s. Request does not contain username", describe());
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, error));
            return;
        }

        String registrationToken = null;
        Map<String, List<String>> headerMap = response.getHeaders();
        // A null header map, an absent header or an empty value list all leave the token null;
        // with several values only the first is used.
        if (headerMap != null && headerMap.containsKey(HEADER_REGISTRATION_TOKEN)
                && !headerMap.get(HEADER_REGISTRATION_TOKEN).isEmpty()) {
            registrationToken = headerMap.get(HEADER_REGISTRATION_TOKEN).get(0);
        }

        if (registrationToken == null || TextUtils.isEmpty(registrationToken)) {
            String error = String.format("Error: %s. Response does not provide %s header", describe(), HEADER_REGISTRATION_TOKEN);
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, error));
            return;
        }

        // A fresh flow handler is built for each challenge, so no flow state carries over between
        // calls, while flowListener is the one instance shared by them.
        FidoRegistrationFlowHandler fidoRegistrationFlowDelegate = new FidoRegistrationFlowHandler(context, authenticatorProvider);
        fidoRegistrationFlowDelegate.setListener(flowListener);
        fidoRegistrationFlowDelegate.startRegistration(username, registrationToken);
    }

    /**
     * Fido Uaf Registration Flow Listener - {@link FidoUafRegistrationListener}
     */
    private FidoUafRegistrationListener flowListener = new FidoUafRegistrationListener() {
        @Override
        public final void onUafRegistrationSuccess(@NonNull Response response) {
            // The flow's own response is discarded and the listener always receives a new 204
            // response carrying the text "Authentication Required".
            response = new Response(HttpURLConnection.HTTP_NO_CONTENT, "Authentication Required");
            getListener().onIdentityChallengeCompleted(getChallenge(), response);
        }

        @Override
        public final void onUafRegistrationError(@NonNull Response response) {
            // The flow's error response is forwarded unchanged.
            getListener().onIdentityChallengeFailed(getChallenge(), response);
        }
    };

}
