/*
 * Base for a handler of one identity challenge type. It stores the request that triggered the
 * challenge and the response the challenge ends with. A subclass's handleChallenge must call super
 * so the request is stored and the finished flag is reset. The subclass then calls
 * setChallengeResponse and finishChallenge, which reports to the listener inherited from
 * BBIdentityFlowHandler. Whether the listener hears of failure or completion depends on
 * isErrorResponse of the stored response.
 */
package com.galdalor.android.identity.common.challenge;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandlerListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public abstract class BBIdentityChallengeHandler extends BBIdentityFlowHandler<BBIdentityChallengeHandlerListener> {

    /**
     * Makes sure each handleChallenge round reports to the listener at most once.
     */
    private boolean isFinished;
    private Response challengeResponse;
    private Request originalRequest;

    public BBIdentityChallengeHandler(@NonNull Context context,
                                      @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    /**
     * The flag is set before the listener runs, so a reentrant or later call does nothing until
     * handleChallenge runs again. getListener throws IllegalStateException if no listener was set.
     */
    public final void finishChallenge() {
        if (!isFinished) {
            isFinished = true;
            // If the handler finishes without a response, an UNKNOWN_ERROR response is stored so
            // the branch below always has one to pass on.
            if (challengeResponse == null) {
                setChallengeResponse(new Response(BBIdentityErrorCodes.UNKNOWN_ERROR, "No Response for challenge"));
            }
            if (challengeResponse.isErrorResponse()) {
                getListener().onIdentityChallengeFailed(getChallenge(), challengeResponse);
            } else {
                getListener().onIdentityChallengeCompleted(getChallenge(), challengeResponse);
            }
        }
    }

    @NonNull
    public abstract String describe();

    @NonNull
    public abstract String getChallenge();

    @NonNull
    public Request getOriginalRequest() {
        return originalRequest;
    }

    @CallSuper
    public void handleChallenge(@NonNull Request originalRequest,
                                @NonNull Response errorResponse) {
        this.originalRequest = originalRequest;
        // Resetting the flag lets a reused handler finish again. challengeResponse is not cleared,
        // so a response from an earlier round stays until setChallengeResponse replaces it.
        isFinished = false;
    }

    public final void setChallengeResponse(@NonNull Response challengeResponse) {
        this.challengeResponse = challengeResponse;
    }
}
