/*
 * Handles a server challenge of type uaf-reg by taking a username from the original request body
 * and a registration token from the challenge response headers, then running a new
 * FidoUafRegistrationFlow with both. If either value is missing, the challenge fails at once with
 * FIDO_REGISTRATION_ERROR and no flow is created. The inner flow listener turns flow results into
 * challenge-listener calls, and it reports every success as a 204 response rather than the flow's
 * own response. Each call to handleChallenge builds its own flow, so challenges share no flow
 * state.
 */
package com.galdalor.android.rendering.inner.identity.fido.challenge.registration;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationFlow;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * <b>Fido UAF registration</b> challenge handler.
 *
 * Implementation of {@link BBIdentityChallengeHandler#handleChallenge(Request, Response)} for FIDO Registration.
 * <p>
 * Used {@link FidoUafRegistrationFlow} to execute the right FIDO UAF steps.
 * Listen {@link FidoUafRegistrationListener} for {@link FidoUafRegistrationFlow} to get result.
 * <p>
 * Notify the {@link BBIdentityChallengeHandlerListener} listeners after {@link FidoUafRegistrationFlow} result.
 */
@Deprecated
@DoNotObfuscate
public class FidoUafRegistrationChallengeHandler extends BBIdentityChallengeHandler {
    /**
     * Challenge identifier that getChallenge returns and that every listener callback from this
     * handler carries.
     */
    public static final String CHALLENGE_TYPE_UAF_REG = "uaf-reg";

    private static final String TAG = FidoUafRegistrationChallengeHandler.class.getSimpleName();

    /**
     * Header whose first value becomes the registration token; a missing header, an empty value
     * list or an empty string fails the challenge.
     */
    private static final String HEADER_REGISTRATION_TOKEN = "X-Registration-Token";


    /**
     * Forwards FidoUafRegistrationFlow results to the challenge listener; every flow this handler
     * starts is given this same instance.
     */
    private FidoUafRegistrationListener flowListener = new FidoUafRegistrationListener() {
        @Override
        public final void onUafRegistrationError(@NonNull Response response) {
            // Flow errors are passed on unchanged, tagged with this handler's challenge type.
            getListener().onIdentityChallengeFailed(getChallenge(), response);
        }

        @Override
        public final void onUafRegistrationSuccess(@NonNull Response response) {
            //Indicate for the caller we stopped at an auth-required step
            response = new Response(HttpURLConnection.HTTP_NO_CONTENT, "Authentication Required");
            // The flow's own success response is dropped here, so callers only see the 204 status
            // and its message.
            getListener().onIdentityChallengeCompleted(getChallenge(), response);
        }
    };

    public FidoUafRegistrationChallengeHandler(@NonNull Context context,
                                               @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {

        super(context, authenticatorProvider);
    }

    @Override
    @NonNull
    public String describe() {
        return "FIDO UAF Registration challenge";
    }

    @Override
    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_UAF_REG;
    }

    @Override
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        // Runs the superclass handling first, so it still happens when a check below fails and
        // returns early.
        super.handleChallenge(request, response);
        // The request body is parsed as a query string, and only the username key is read from the
        // resulting map.
        Map<String, String> params = StringUtils.getQueryToMap(request.getBody());
        String username = params.get("username");
        if (username == null || username.length() == 0) {
            BBLogger.debug(TAG, "Cannot extract username from request");
            username = null;
        }
        // A failure here is reported through the listener and the method returns without starting
        // a flow; nothing is thrown.
        if (username == null || TextUtils.isEmpty(username)) {
            String errorMessage = String.format("Error: %s. Request does not contain username", describe());
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, errorMessage));
            return;
        }
        String registrationToken = null;
        Map<String, List<String>> headers = response.getHeaders();
        // Only the first header value is used; the emptiness check on the list keeps get(0) from
        // running on an empty list.
        if (headers != null && headers.containsKey(HEADER_REGISTRATION_TOKEN) 
                && !headers.get(HEADER_REGISTRATION_TOKEN).isEmpty()) {
            registrationToken = headers.get(HEADER_REGISTRATION_TOKEN).get(0);
        }
        if (registrationToken == null || TextUtils.isEmpty(registrationToken)) {
            String errorMessage = String.format("Error: %s. Response does not provide %s header",
                    describe(), HEADER_REGISTRATION_TOKEN);
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, errorMessage));
            return;
        }

        // A new flow for each challenge, given flowListener before it starts so every result of
        // startRegistration reaches this handler.
        FidoUafRegistrationFlow flow = new FidoUafRegistrationFlow<>(context, authenticatorProvider);
        flow.setListener(flowListener);

        // Both arguments are non-empty strings at this point.
        flow.startRegistration(username, registrationToken);
    }
}
