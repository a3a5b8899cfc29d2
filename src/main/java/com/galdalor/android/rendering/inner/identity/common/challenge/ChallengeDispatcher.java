package com.galdalor.android.rendering.inner.identity.common.challenge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.AuthHeadersUtils;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Challenge dispatcher class intends to dispatch challenges to particular challenge handlers by provided challenges array
 */
@Deprecated
public final class ChallengeDispatcher implements BBIdentityChallengeHandlerListener {

    public interface Callback {

        /**
         * Callback when a challenge has been resolved
         *
         * @param response received from backend
         * @param isDone   if all the challenges have been resolved and the flow was completed
         */
        void onIdentityChallengeCompleted(@NonNull String challengeName, @NonNull Response response, boolean isDone);

        /**
         * Callback when an individual challenge resolution failed
         *
         * @param response received from backend
         */
        void onIdentityChallengeFailed(@NonNull String challengeName, @NonNull Response response);
    }

    private final Context context;
    private final BBIdentityAuthenticatorsProvider provider;
    private final Callback callback;
    /**
     * Maps a challenge type to its handler class, and registering the same type again replaces the
     * entry. A class needs a public (Context, BBIdentityAuthenticatorsProvider) constructor,
     * otherwise createHandler returns null.
     */
    private Map<String, Class<? extends BBIdentityChallengeHandler>> handlerClasses = new HashMap<>();

    private Response challengeResponse;
    private Request originalRequest;
    /**
     * Challenge types still waiting to be handled, processed one at a time in header order. The
     * list is created on the first handleResponse and never replaced, so a later response appends
     * to anything left over.
     */
    private List<String> pendingChallengeTypes;

    public final void registerHandler(@NonNull String challengeType, @NonNull Class<? extends BBIdentityChallengeHandler> handlerClass) {
        handlerClasses.put(challengeType, handlerClass);
    }

    public static boolean containsChallengeTypes(@NonNull Response response) {
        String body = response.getStringResponse();
        // True if the body text contains "challenge_types" anywhere, or if the header exists.
        // handleResponse reads only the header, so a match on the body alone fails with the name
        // "all".
        return (body != null && body.contains("challenge_types")) || AuthHeadersUtils.getAuthHeader("challenge_types", response) != null;
    }

    /**
     * Handles original request / challenge response pair, dispatches challenges,
     * finishes identity challenge and invokes onIdentityChallengeCompleted or onIdentityChallengeFailed on the callback
     */
    public final void handleResponse(@NonNull Request originalRequest, @NonNull Response challengeResponse) {
        // Every handler in this round receives this same request and challenge response.
        this.originalRequest = originalRequest;
        this.challengeResponse = challengeResponse;
        String challengeTypesString = AuthHeadersUtils.getAuthHeader("challenge_types", challengeResponse);
        // With no header the whole response fails under the name "all", and the pending queue is
        // left untouched.
        if (challengeTypesString == null) {
            callback.onIdentityChallengeFailed("all", new Response(BBIdentityErrorCodes.UNKNOWN_ERROR, "Response does not contain challenge types"));
            return;
        }
        if (pendingChallengeTypes == null) {
            pendingChallengeTypes = new LinkedList<>();
        }
        List<String> challengeTypes = AuthHeadersUtils.getChallengeTypesFromAuthHeader(challengeTypesString);
        pendingChallengeTypes.addAll(challengeTypes);
        processNextChallenge();
    }

    private void processNextChallenge() {
        // Handlers run one after another. The next one starts only when the current one reports
        // success through onIdentityChallengeCompleted.
        if (pendingChallengeTypes.size() > 0) {
            String challengeType = pendingChallengeTypes.remove(0);
            BBIdentityChallengeHandler challengeHandler = createHandler(challengeType);
            // An unregistered or unconstructible type goes through this dispatcher's own failure
            // path, which also drops the remaining types.
            if (challengeHandler == null) {
                String description = String.format("Challenge handler for %s not registered", challengeType);
                Response challengeResponse = new Response(BBIdentityErrorCodes.CHALLENGE_HANDLER_NOT_FOUND, description);
                onIdentityChallengeFailed(challengeType, challengeResponse);
                return;
            }
            // The listener is set before handleChallenge because a handler may call
            // finishChallenge before handleChallenge returns.
            challengeHandler.setListener(this);
            challengeHandler.handleChallenge(originalRequest, challengeResponse);
        }
    }

    @Nullable
    private BBIdentityChallengeHandler createHandler(String challengeType) {
        try {
            Class<? extends BBIdentityChallengeHandler> aClass = handlerClasses.get(challengeType);
            // A new handler is built for every challenge. Any reflective failure, including an
            // exception thrown by the constructor, yields null.
            return aClass != null ? aClass.getConstructor(Context.class, BBIdentityAuthenticatorsProvider.class).newInstance(context, provider) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public ChallengeDispatcher(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider provider, @NonNull Callback callback) {
        this.context = context;
        this.provider = provider;
        this.callback = callback;
    }

    /**
     * Callback when an individual challenge resolution succeeds. This might be called multiple times if there are multiple challenges in the response
     *
     * @param response received from backend
     */
    @Override
    public final void onIdentityChallengeCompleted(@NonNull String challengeName, @NonNull Response response) {
        // isDone is read before the next type is removed. For example, with types [a, b],
        // completing a reports false and completing b reports true.
        callback.onIdentityChallengeCompleted(challengeName, response, pendingChallengeTypes.isEmpty());
        processNextChallenge();
    }

    /**
     * Callback when an individual challenge resolution failed
     *
     * @param response received from backend
     */
    @Override
    public final void onIdentityChallengeFailed(@NonNull String challengeName, @NonNull Response response) {
        callback.onIdentityChallengeFailed(challengeName, response);
        // A failure clears the queue, so no further handlers run and the callback never receives
        // isDone true for this round.
        pendingChallengeTypes.clear();
    }
}
