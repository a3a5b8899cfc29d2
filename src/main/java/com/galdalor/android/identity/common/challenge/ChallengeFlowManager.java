/*
 * Runs a queue of identity challenges named in the challenge_types auth header of an error
 * response. handleChallengeResponse appends the parsed types to the queue. processNextChallenge
 * then uses reflection to build the registered handler for the head of the queue, makes this
 * manager its listener and starts it. Each completion is forwarded to the callback with an
 * isLastChallenge flag, and then the next type starts. A failure is forwarded and every remaining
 * type is dropped. Handlers have to be registered before a response is handled.
 */
package com.galdalor.android.identity.common.challenge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.AuthHeadersUtils;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandlerListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ChallengeFlowManager implements BBIdentityChallengeHandlerListener {

    private final Context context;
    private final BBIdentityAuthenticatorsProvider authenticatorProvider;
    private final ChallengeFlowCallback callback;
    /**
     * Maps each challenge type name to the handler class that createHandler instantiates.
     */
    private Map<String, Class<? extends BBIdentityChallengeHandler>> handlerClasses = new HashMap<>();
    private Request originalRequest;
    private Response challengeResponse;
    /**
     * FIFO queue of challenge types that have not started yet. It is created on the first
     * handleChallengeResponse call.
     */
    private List<String> pendingChallengeTypes;

    public ChallengeFlowManager(@NonNull Context context,
                                @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider,
                                @NonNull ChallengeFlowCallback callback) {
        this.context = context;
        this.authenticatorProvider = authenticatorProvider;
        this.callback = callback;
    }

    /**
     * Returns true if the substring appears anywhere in the response text or if the header is
     * present. handleChallengeResponse reads only the header.
     */
    public static boolean hasChallengeTypes(@NonNull Response error) {
        String stringResponse = error.getStringResponse();
        return (stringResponse != null && stringResponse.contains("challenge_types")) ||
               AuthHeadersUtils.getAuthHeader("challenge_types", error) != null;
    }

    public final void registerHandler(@NonNull String challengeType,
                                      @NonNull Class<? extends BBIdentityChallengeHandler> challenge) {
        // Registering a type again replaces the earlier class.
        handlerClasses.put(challengeType, challenge);
    }

    public final void handleChallengeResponse(@NonNull Request request,
                                              @NonNull Response error) {
        originalRequest = request;
        challengeResponse = error;
        String authHeader = AuthHeadersUtils.getAuthHeader("challenge_types", error);
        // In this case the failure goes straight to the callback under the name "all", and the
        // queue is left untouched.
        if (authHeader == null) {
            callback.onIdentityChallengeFailed("all", new Response(BBIdentityErrorCodes.UNKNOWN_ERROR, "Response does not contain challenge types"));
            return;
        }
        if (pendingChallengeTypes == null) {
            pendingChallengeTypes = new LinkedList<>();
        }
        List<String> challenges = AuthHeadersUtils.getChallengeTypesFromAuthHeader(authHeader);
        // New types are appended to whatever is still queued. For example, the types A and B give
        // the queue [A, B]; A starts at once and B starts after A completes.
        pendingChallengeTypes.addAll(challenges);
        processNextChallenge();
    }

    // Handles the pending challenge types one after another, in the order they were received.
    private void processNextChallenge() {
        if (!pendingChallengeTypes.isEmpty()) {
            // Removing the head keeps the types in the order the header listed them.
            String challengeType = pendingChallengeTypes.remove(0);
            BBIdentityChallengeHandler challengeHandler = createHandler(challengeType);
            // A null handler means the type is unregistered or construction failed. Either case
            // ends the whole flow, because onIdentityChallengeFailed clears the queue.
            if (challengeHandler == null) {
                onIdentityChallengeFailed(challengeType,
                        new Response(BBIdentityErrorCodes.CHALLENGE_HANDLER_NOT_FOUND,
                                String.format("Challenge handler for %s not registered", challengeType)));
            } else {
                challengeHandler.setListener(ChallengeFlowManager.this);
                // Every handler receives the request and error response from the latest
                // handleChallengeResponse call.
                challengeHandler.handleChallenge(originalRequest, challengeResponse);
            }
        }
    }

    // Instantiates the registered handler class through its (Context, BBIdentityAuthenticatorsProvider) constructor.
    @Nullable
    private BBIdentityChallengeHandler createHandler(String challengeType) {
        try {
            Class<? extends BBIdentityChallengeHandler> handler = handlerClasses.get(challengeType);
            if (handler == null) {
                return null;
            }
            // The handler class needs a public constructor with exactly these parameter types. A
            // missing constructor, an abstract class or a constructor that throws all raise a
            // ReflectiveOperationException, which becomes null.
            return handler.getConstructor(Context.class, BBIdentityAuthenticatorsProvider.class).newInstance(context, authenticatorProvider);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public final void onIdentityChallengeCompleted(@NonNull String challengeName, @NonNull Response result) {
        // The flag is computed before the next type is dequeued. With [A, B] queued, A completes
        // with false (B is still queued) and B completes with true.
        callback.onIdentityChallengeCompleted(challengeName, result, pendingChallengeTypes.isEmpty());
        processNextChallenge();
    }

    @Override
    public final void onIdentityChallengeFailed(@NonNull String challengeName, @NonNull Response errorResponse) {
        callback.onIdentityChallengeFailed(challengeName, errorResponse);
        // Clearing the queue stops processNextChallenge from starting any further type.
        pendingChallengeTypes.clear();
    }

    public interface ChallengeFlowCallback {
        void onIdentityChallengeCompleted(@NonNull String challengeName, @NonNull Response result, boolean isLastChallenge);
        void onIdentityChallengeFailed(@NonNull String challengeName, @NonNull Response errorResponse);
    }
}
