package com.galdalor.android.rendering.inner.identity.common.challenge;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

/**
 * Identity Challenge Handler is a class which allows implement logic to handle identity challenges.
 *
 * To make it possible, an implementation of identity authenticators should be provided as a parameter
 *
 * Server challenge types should map to a challenge handler by {@link ChallengeDispatcher#registerHandler}
 */
@Deprecated
@DoNotObfuscate
public abstract class BBIdentityChallengeHandler extends BBIdentityFlowHandler<BBIdentityChallengeHandlerListener> {

    private static final String TAG = BBIdentityChallengeHandler.class.getSimpleName();

    /**
     * Ensures the listener is notified at most once per handleChallenge call. handleChallenge
     * resets it.
     */
    private boolean isFinished;
    private Request originalRequest;

    private Response challengeResponse;

    public BBIdentityChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);
    }

    /**
     * Return describe string of handler
     */
    @NonNull
    public abstract String describe();

    /**
     * Provides challenge value e.g. password, otp, deviceBinding or fido
     *
     * @return challenge value
     */
    @NonNull
    public abstract String getChallenge();

    /**
     * Returns request which triggered current challenge
     */
    @NonNull
    public Request getOriginalRequest() {
        return originalRequest;
    }

    /**
     * To be called by implementations when challenge is finished with success or fail
     */
    public final void finishChallenge() {
        // Repeated calls after the first are ignored until handleChallenge runs again.
        if (isFinished) {
            return;
        } else {
            isFinished = true;
        }
        if (challengeResponse == null) {
            // If the implementation never set a response, a code 10000 response is substituted, so
            // the listener is always given a non-null response.
            setChallengeResponse(new Response(BBIdentityErrorCodes.UNKNOWN_ERROR, "No Response for challenge"));
        }
        if (challengeResponse.isErrorResponse()) {
            getListener().onIdentityChallengeFailed(getChallenge(), challengeResponse);
        } else {
            getListener().onIdentityChallengeCompleted(getChallenge(), challengeResponse);
        }

    }

    /**
     * Handles identity challenge. Implementation should use {@link #finishChallenge} method to finish challenge
     *
     * @param request  request which triggers identity challenge
     * @param response response received from server containing challenge
     */
    @CallSuper
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        // Subclasses must call super. Without it the original request is never recorded and
        // finishChallenge stays a no-op after the first run. challengeResponse is not cleared
        // here, so a response set in an earlier run is reported unless a new one is set.
        originalRequest = request;
        isFinished = false;
    }

    public final void setChallengeResponse(@NonNull Response challengeResponse) {
        this.challengeResponse = challengeResponse;
    }
}
